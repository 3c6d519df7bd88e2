/*
 * Keeps the dialog's root, blur view and game list as public fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView2;

/**
 * Views of the hot game list dialog: the blurred background and the game list.
 */
public final class DialogHomeGameListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BlurView2 bvGameList;
    public final RecyclerView rvGameList;

    /**
     * Nothing is inflated or looked up here: the caller passes views it has already found, and
     * none is checked for null.
     */
    public DialogHomeGameListBinding(ConstraintLayout root, BlurView2 bvGameList, RecyclerView rvGameList) {
        this.root = root;
        this.bvGameList = bvGameList;
        this.rvGameList = rvGameList;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
