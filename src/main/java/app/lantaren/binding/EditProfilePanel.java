/*
 * Bundles references to the seventeen views of one form layout, including two EditText inputs,
 * three ImageView fields and five plain View dividers, so callers can reach each widget without
 * lookups. Every field is final and assigned once in the constructor, and getRoot exposes the root
 * layout through the ViewBinding interface.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class EditProfilePanel implements ViewBinding {

    public final ConstraintLayout root;

    public final EditText etAmountOfCoins;

    public final EditText etSearchById;

    public final ImageView ivNoUserAvatar;

    public final ImageView ivUserAvatar;

    public final ImageView ivUserDelete;

    public final ConfirmSelectorGradientTV tvBtnConfirmTransfer;

    public final TextView tvBtnExchange;

    public final TextView tvBtnSearch;

    public final TextView tvMyBalanceValue;

    public final TextView tvUserIdDisplay;

    public final MarqueeTextView tvUserName;

    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    public final View divider5;

    /**
     * Parameters map one to one onto fields in the same order, and no argument is checked, so a
     * null passed here stays null in the matching field and only fails when a caller touches it.
     * Many parameters share a type, such as the five View dividers, the three ImageView arguments
     * and the four TextView arguments, so swapping two at a call site still compiles and silently
     * binds the wrong view.
     */
    public EditProfilePanel(ConstraintLayout root,
            EditText etAmountOfCoins,
            EditText etSearchById,
            ImageView ivNoUserAvatar,
            ImageView ivUserAvatar,
            ImageView ivUserDelete,
            ConfirmSelectorGradientTV tvBtnConfirmTransfer,
            TextView tvBtnExchange,
            TextView tvBtnSearch,
            TextView tvMyBalanceValue,
            TextView tvUserIdDisplay,
            MarqueeTextView tvUserName,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            View divider5) {
        this.root = root;
        this.etAmountOfCoins = etAmountOfCoins;
        this.etSearchById = etSearchById;
        this.ivNoUserAvatar = ivNoUserAvatar;
        this.ivUserAvatar = ivUserAvatar;
        this.ivUserDelete = ivUserDelete;
        this.tvBtnConfirmTransfer = tvBtnConfirmTransfer;
        this.tvBtnExchange = tvBtnExchange;
        this.tvBtnSearch = tvBtnSearch;
        this.tvMyBalanceValue = tvMyBalanceValue;
        this.tvUserIdDisplay = tvUserIdDisplay;
        this.tvUserName = tvUserName;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
