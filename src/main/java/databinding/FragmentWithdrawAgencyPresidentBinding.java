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
    public final EditText input;
    public final ImageView avatar;
    public final ImageView badgeIcon;
    public final TextView amountText;
    public final TextView titleText;
    public final ConfirmSelectorGradientTV tipText;
    public final TextView guildNameText;
    public final TextView idText;
    public final MarqueeTextView statusText;
    public final TextView nameText;
    public final MarqueeTextView confirmButton;
    public final View goldCoinsView;
    public final View guildMasterView;
    public final View lantarenView11;

    public FragmentWithdrawAgencyPresidentBinding(ConstraintLayout rootView, EditText input, ImageView avatar, ImageView badgeIcon, TextView amountText, TextView titleText, ConfirmSelectorGradientTV tipText, TextView guildNameText, TextView idText, MarqueeTextView statusText, TextView nameText, MarqueeTextView confirmButton, View goldCoinsView, View guildMasterView, View lantarenView11) {
        this.rootView = rootView;
        this.input = input;
        this.avatar = avatar;
        this.badgeIcon = badgeIcon;
        this.amountText = amountText;
        this.titleText = titleText;
        this.tipText = tipText;
        this.guildNameText = guildNameText;
        this.idText = idText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.confirmButton = confirmButton;
        this.goldCoinsView = goldCoinsView;
        this.guildMasterView = guildMasterView;
        this.lantarenView11 = lantarenView11;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
