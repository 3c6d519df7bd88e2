/*
 * Bundles a ConstraintLayout root with a BlurView3 and a RecyclerView so code showing this list
 * keeps typed handles to both.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.BlurView3;

import androidx.viewbinding.ViewBinding;

public final class BlurListBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    public final BlurView3 blurView;
    public final RecyclerView list;

    public BlurListBinding3(ConstraintLayout root, BlurView3 blurView, RecyclerView list) {
        this.root = root;
        this.blurView = blurView;
        this.list = list;
    }

    /**
     * Gives back the stored root, which ViewBinding users attach as content.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
