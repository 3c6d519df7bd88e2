package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextRowBinding;

/**
 * Holds a ConstraintLayout root, a RecyclerView and a nested TextRowBinding. The constructor
 * stores the three references as given, and getRoot returns the outer root rather than any view of
 * the nested binding.
 */
public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextRowBinding listBinding;

    @Override
    public View getRoot() {
        return root;
    }

    public RecyclerListBinding(ConstraintLayout root, RecyclerView recyclerView, TextRowBinding listBinding) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.listBinding = listBinding;
    }
}
