/*
 * Holds the views of a ConstraintLayout-rooted layout: an EditText, two ImageViews, several
 * TextViews and MarqueeTextViews, a ConfirmSelectorGradientTV and three plain Views. Only the
 * constructor builds it, taking fifteen views in a fixed positional order with no lookups or
 * checks; getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class FragmentWithdrawAgencyPresidentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText amountText;
    public final ImageView avatar;
    public final ImageView badgeIcon;
    public final TextView titleText;
    public final TextView statusText;
    public final ConfirmSelectorGradientTV confirmButton;
    public final TextView tipText;
    public final TextView nameText;
    public final MarqueeTextView guildMaster;
    public final TextView idText;
    public final MarqueeTextView guildNameText;
    public final View goldCoinsView;
    public final View guildMasterView;
    public final View lantarenView11;
    public final EditText input;

    /**
     * TextView and MarqueeTextView parameters sit side by side, so swapping two arguments of the
     * same type compiles but wires the wrong views to the fields.
     */
    public FragmentWithdrawAgencyPresidentBinding(ConstraintLayout rootView, EditText amountText, ImageView avatar, ImageView badgeIcon, TextView titleText, TextView statusText, ConfirmSelectorGradientTV confirmButton, TextView tipText, TextView nameText, MarqueeTextView guildMaster, TextView idText, MarqueeTextView guildNameText, View goldCoinsView, View guildMasterView, View lantarenView11) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.avatar = avatar;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.statusText = statusText;
        this.confirmButton = confirmButton;
        this.tipText = tipText;
        this.nameText = nameText;
        this.guildMaster = guildMaster;
        this.idText = idText;
        this.guildNameText = guildNameText;
        this.goldCoinsView = goldCoinsView;
        this.guildMasterView = guildMasterView;
        this.lantarenView11 = lantarenView11;
        // input gets the same EditText as amountText, so the two fields are one view and text set
        // or read through either is shared.
        this.input = amountText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
