/*
 * Holds the views of a selection screen: a TitleBarBinding toolbar, a search EditText, a
 * RecyclerView of options, a spinner, a confirm button, an empty-state text and two plain views.
 * Everything is passed into the constructor under a ConstraintLayout root, and getRoot returns
 * that root.
 */
package talnebex;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class SelectorBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TitleBarBinding toolbar;

    public final EditText searchInput;

    public final RecyclerView recyclerView;


    public final AppCompatSpinner spinner;


    public final ConfirmSelectorGradientTV confirmButton;

    public final TextView emptyHint;
    /**
     * Two plain View fields declared together; both are set by the constructor.
     */
    public final View divider, overlay;

    /**
     * Seven of the nine parameters have distinct types, but divider and overlay are both View, so
     * swapping them would compile without error; keep them in this order.
     */
    public SelectorBinding(ConstraintLayout rootView,
                           TitleBarBinding toolbar,
                           EditText searchInput,
                           RecyclerView recyclerView,
                           AppCompatSpinner spinner,
                           ConfirmSelectorGradientTV confirmButton,
                           TextView emptyHint, View divider,
                           View overlay) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.confirmButton = confirmButton;
        this.emptyHint = emptyHint;
        this.divider = divider;
        this.overlay = overlay;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
