package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleBarBinding2;
import androidx.viewbinding.ViewBinding;
import giftmessage.GiftMessageBinding;

/**
 * Holds nested bindings, header, firstItem and secondItem, rather than their views. Reach their
 * views through those bindings.
 */
public final class ScrollListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final GiftMessageBinding header;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TitleBarBinding2 firstItem;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarBinding2 secondItem;

    /**
     * firstItem and secondItem are both TitleBarBinding2, so swapping them compiles. getRoot
     * returns only the outer ConstraintLayout, never a nested binding's root.
     */
    public ScrollListBinding2(@NonNull final ConstraintLayout root,
                              @NonNull final GiftMessageBinding header,
                              @NonNull final ConstraintLayout contentLayout,
                              @NonNull final TitleBarBinding2 firstItem,
                              @NonNull final NestedScrollView scrollView,
                              @NonNull final RecyclerView recyclerView,
                              @NonNull final TitleBarBinding2 secondItem) {
        this.root = root;
        this.header = header;
        this.contentLayout = contentLayout;
        this.firstItem = firstItem;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.secondItem = secondItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
