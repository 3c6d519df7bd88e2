/*
 * Holds a screen's root, a content ConstraintLayout, a NestedScrollView, a RecyclerView and three
 * nested bindings built from sections of the same layout. inflate builds everything from one
 * layout: it inflates with no parent and finds each section by id across the whole tree. It then
 * wraps three sections in their own binding types, null-checks the three plain views and
 * constructs the object. The constructor itself does no lookups, so any other caller must supply
 * already-bound parts.
 */
package app.ui.binding;

import android.view.View;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleBarBinding2;
import androidx.viewbinding.ViewBinding;
import giftmessage.BottomBarBinding;

public final class ScrollListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BottomBarBinding header;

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

    public ScrollListBinding2(@NonNull final ConstraintLayout root,
                              @NonNull final BottomBarBinding header,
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

    /**
     * The head-wear wall (module_main_activity_wall_head_wear): header is the bottom bar,
     * firstItem the user header (bindUserInfo) and secondItem the title bar (bindTitleBar).
     */
    @NonNull
    public static ScrollListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to be applied against.
        // The caller sets layout parameters when attaching the root, if it needs them.
        View view = inflater.inflate(com.emicaluclator.loancalculations.R.layout.module_main_activity_wall_head_wear, null, false);
        // The three nested bindings are created before the null check below, from whatever
        // findViewById returned. That check does not cover them, so a missing section is left to
        // these bind methods to handle.
        BottomBarBinding header = BottomBarBinding.bind(view.findViewById(com.emicaluclator.loancalculations.R.id.botom_bar));
        // View.findViewById also matches the view it is called on, unlike
        // ViewBindings.findChildViewById in the other inflate methods.
        ConstraintLayout contentLayout = view.findViewById(com.emicaluclator.loancalculations.R.id.content_layout);
        TitleBarBinding2 firstItem = TitleBarBinding2.bindUserInfo(view.findViewById(com.emicaluclator.loancalculations.R.id.ic_head_view));
        NestedScrollView scrollView = view.findViewById(com.emicaluclator.loancalculations.R.id.nsv_scroll);
        RecyclerView recyclerView = view.findViewById(com.emicaluclator.loancalculations.R.id.recycler_view);
        TitleBarBinding2 secondItem = TitleBarBinding2.bindTitleBar(view.findViewById(com.emicaluclator.loancalculations.R.id.title_bar));
        // One fixed message covers all three views, so it does not say which one was absent.
        if (contentLayout == null || scrollView == null || recyclerView == null) {
            throw new NullPointerException("Missing required view in module_main_activity_wall_head_wear");
        }
        return new ScrollListBinding2((ConstraintLayout) view, header, contentLayout, firstItem, scrollView,
                recyclerView, secondItem);
    }
}
