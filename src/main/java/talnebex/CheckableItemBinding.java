package talnebex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientMarqueeTextView;

/**
 * 可勾选的列表item
 */
public final class CheckableItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CheckBox checkBox;

    public final ImageView icon;

    public final ImageView arrow;

    public final GradientMarqueeTextView title;

    /**
     * Stores all four child views as given. Nothing is checked, so a null argument leaves that
     * field null.
     */
    public CheckableItemBinding(ConstraintLayout rootView,
                                CheckBox checkBox,
                                ImageView icon,
                                ImageView arrow,
                                GradientMarqueeTextView title) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
        this.arrow = arrow;
        this.title = title;
    }

    /**
     * Returns the root ConstraintLayout, not checkBox.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
