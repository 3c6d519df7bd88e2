/*
 * Binds a menu layout: a nested TitleBarBinding, nine TextView entries, a divider View and a
 * ConstraintLayout root. The title bar is itself a binding object, so its views are reached
 * through titleBar rather than directly.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

public final class MenuListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TitleBarBinding titleBar;

    public final TextView firstItem;

    public final TextView secondItem;

    public final TextView thirdItem;

    public final TextView fourthItem;

    public final TextView fifthItem;

    public final TextView sixthItem;

    public final TextView seventhItem;

    public final TextView eighthItem;

    public final TextView ninthItem;

    public final View divider;

    /**
     * The nine TextViews are positional and share one type, so the caller's argument order alone
     * decides which entry each of firstItem through ninthItem refers to.
     */
    public MenuListBinding(final ConstraintLayout rootView, final TitleBarBinding titleBar, final TextView firstItem,final TextView secondItem, final TextView thirdItem, final TextView fourthItem, final TextView fifthItem, final TextView sixthItem, final TextView seventhItem , final TextView eighthItem, final TextView ninthItem, final View divider) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.seventhItem = seventhItem;
        this.eighthItem = eighthItem;
        this.ninthItem = ninthItem;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
