/*
 * Holds typed references to the views of a withdraw detail screen under a ConstraintLayout root
 * that getRoot returns. The views are an amount EditText, two ImageViews, several TextViews, two
 * MarqueeTextViews, a ConfirmSelectorGradientTV confirm button and three plain View dividers. It
 * only stores what the constructor receives and does no inflation or lookups.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class WithdrawDetailBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EditText etAmount;
    public final ImageView imgAvatar;
    public final ImageView imgUserIcon;
    public final TextView tvAccount;
    public final TextView tvAccountValue;
    public final ConfirmSelectorGradientTV btnConfirm;
    public final TextView tvCrystal;
    public final TextView tvEnableExtractAmount;
    public final MarqueeTextView tvName;
    public final TextView tvNoteContent;
    public final MarqueeTextView tvTitle;
    /**
     * The three dividers are typed as View, so any view subclass can be passed for them.
     */
    public final View viewDivider1;
    public final View viewDivider2;
    public final View viewDivider3;

    /**
     * All arguments are positional and many share a type. imgAvatar and imgUserIcon, tvName and
     * tvTitle, the plain TextViews and the three dividers can each be swapped without a compile
     * error, so keep the order in step with the field list.
     */
    public WithdrawDetailBinding(
            ConstraintLayout rootView,
            EditText etAmount,
            ImageView imgAvatar,
            ImageView imgUserIcon,
            TextView tvAccount,
            TextView tvAccountValue,
            ConfirmSelectorGradientTV btnConfirm,
            TextView tvCrystal,
            TextView tvEnableExtractAmount,
            MarqueeTextView tvName,
            TextView tvNoteContent,
            MarqueeTextView tvTitle,
            View viewDivider1,
            View viewDivider2,
            View viewDivider3) {
        this.rootView = rootView;
        this.etAmount = etAmount;
        this.imgAvatar = imgAvatar;
        this.imgUserIcon = imgUserIcon;
        this.tvAccount = tvAccount;
        this.tvAccountValue = tvAccountValue;
        this.btnConfirm = btnConfirm;
        this.tvCrystal = tvCrystal;
        this.tvEnableExtractAmount = tvEnableExtractAmount;
        this.tvName = tvName;
        this.tvNoteContent = tvNoteContent;
        this.tvTitle = tvTitle;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
