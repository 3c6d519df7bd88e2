package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a ConstraintLayout root, a RecyclerView and a nested VoiceBackTitleBinding for the header;
 * VoiceBackTitleBinding.bind can build that from the header view. getRoot returns only the outer
 * root.
 */
public final class RecordListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final VoiceBackTitleBinding headerBinding;

    @Override
    public View getRoot() {
        return root;
    }

    public RecordListBinding(ConstraintLayout root, RecyclerView recyclerView, VoiceBackTitleBinding headerBinding) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
}
