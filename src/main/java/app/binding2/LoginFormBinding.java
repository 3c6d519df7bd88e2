/*
 * Collects twenty view references of a form layout into final fields. These are text and input
 * widgets, two inner ConstraintLayouts, four LinearLayout rows, a RecyclerView, a
 * SmartRefreshLayout and four plain Views. getRoot returns the root ConstraintLayout. Nothing is
 * created or looked up here, so the caller must have found every view before construction.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView closeButton;

    public final TextView titleText;

    public final RecyclerView listView;

    public final ConstraintLayout phoneContainer;

    public final SmartRefreshLayout refreshLayout;

    public final FrameLayout frameContainer;

    public final EditText inputField;

    public final TextView submitText;

    public final TextView agreementText;

    public final TextView hintText;

    public final ConstraintLayout codeContainer;

    public final View dividerTop;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final LinearLayout fourthRow;

    public final View statusBar;

    public final View dividerMiddle;

    public final View dividerBottom;

    /**
     * The twenty arguments are ordered differently from the fields: root, title, the two
     * containers, input, frame, the four rows, close icon, status bar, list, refresh layout, three
     * texts, and then the three dividers. Same-typed neighbours, such as the four rows or the
     * three trailing Views, compile in any order, so a swap silently binds the wrong view.
     */
    public LoginFormBinding(final ConstraintLayout rootView, final TextView titleText, final ConstraintLayout phoneContainer, final ConstraintLayout codeContainer, final EditText inputField, final FrameLayout frameContainer, final LinearLayout firstRow,final LinearLayout secondRow,final LinearLayout thirdRow ,final LinearLayout fourthRow,final ImageView closeButton,final View statusBar, final RecyclerView listView, final SmartRefreshLayout refreshLayout, final TextView submitText, final TextView agreementText, final TextView hintText, final View dividerTop, final View dividerMiddle, final View dividerBottom) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.listView = listView;
        this.phoneContainer = phoneContainer;
        this.refreshLayout = refreshLayout;
        this.frameContainer = frameContainer;
        this.inputField = inputField;
        this.submitText = submitText;
        this.agreementText = agreementText;
        this.hintText = hintText;
        this.codeContainer = codeContainer;
        this.dividerTop = dividerTop;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.statusBar = statusBar;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
