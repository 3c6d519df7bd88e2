package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.BlurView3;

/**
 * Holds a ConstraintLayout root with a BlurView3 and a RecyclerView. The constructor only stores
 * the three references it is given, and getRoot returns that root.
 */
public final class BlurListBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final BlurView3 blurView;
    public final RecyclerView recyclerView;

    @Override
    public View getRoot() {
        return root;
    }

    public BlurListBinding2(ConstraintLayout root, BlurView3 blurView, RecyclerView recyclerView) {
        this.root = root;
        this.blurView = blurView;
        this.recyclerView = recyclerView;
    }
}
