/*
 * Holds the views of a search screen: a text input, clear and search icons, a result list, an
 * empty-state text, a confirm button, a hint and two dividers, under a ConstraintLayout root. The
 * creator supplies every view. getRoot returns the root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText searchInput;
    public final ImageView clearIcon;
    public final ImageView searchIcon;
    public final RecyclerView resultList;
    public final TextView emptyText;
    public final ConfirmGradientTextView confirmButton;
    public final TextView hintText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Arguments are stored as given. Neighbouring parameters of the same type, such as the two
     * icons or the two dividers, must be passed in the order of the fields.
     */
    public SearchBinding(ConstraintLayout rootView, EditText searchInput, ImageView clearIcon, ImageView searchIcon, RecyclerView resultList, TextView emptyText, ConfirmGradientTextView confirmButton, TextView hintText, View topDivider, View bottomDivider) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.resultList = resultList;
        this.emptyText = emptyText;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
