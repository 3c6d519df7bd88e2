/*
 * One class serves two layouts. The ten-argument constructor fills the final fields for the trade
 * sheet. The other constructor passes null for every one of those fields except the root, and then
 * fills the mutable fields for the user-info card. Code that reads a field must know which layout
 * built the binding, because the set it did not fill stays null unless someone assigns it later.
 * getRoot returns the root in either case.
 */
package talnebex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

/**
 * The coin-transfer sheet (bottom_sheet_trade_options): the user it goes to, the amount field and
 * the cancel and confirm buttons.
 */
public final class ChatUserInfoBinding implements ViewBinding {
    /**
     * Both constructors set this field, and getRoot returns it.
     */
    public final ConstraintLayout root;

    public final Button btnCancel;

    public final ConfirmSelectorGradientTV btnConfirm;

    public final EditText inputField;

    public final ImageView ivAvatar;

    public final TextView tvId;

    public final TextView tvName;

    public final View amountInputContainer;

    public final View divider;

    public final View userInfoContainer;

    // The chat user-info card (chat_message_user_info_holder); null in the trade sheet.
    public View clInRoom;

    public View contentLayout;

    public View iconLevel;

    public View imgMineVip;

    public View avatar;

    public TextView intro;

    public TextView nickname;

    public View userAge;

    public ImageView levelBadge;

    /**
     * This builds the user-info card. Every final field for the trade sheet except root ends up
     * null.
     */
    public ChatUserInfoBinding(ConstraintLayout rootView, ConstraintLayout clInRoom, ConstraintLayout contentLayout,
                               ImageView iconLevel, ImageView imgMineVip, ImageView avatar, TextView intro,
                               TextView nickname, View userAge, ImageView levelBadge) {
        // The (Button) cast picks the other ten-argument constructor. With nine bare nulls, both
        // constructors would match, and the call would be ambiguous and fail to compile.
        this(rootView, (Button) null, null, null, null, null, null, null, null, null);
        // These assignments come after the delegating call because Java allows no statements
        // before this(...). That is why these fields cannot be final.
        this.clInRoom = clInRoom;
        this.contentLayout = contentLayout;
        this.iconLevel = iconLevel;
        this.imgMineVip = imgMineVip;
        this.avatar = avatar;
        this.intro = intro;
        this.nickname = nickname;
        this.userAge = userAge;
        this.levelBadge = levelBadge;
    }

    /**
     * This builds the trade sheet. The mutable user-info fields keep their default null.
     */
    public ChatUserInfoBinding(ConstraintLayout rootView,
                               Button btnCancel,
                               ConfirmSelectorGradientTV btnConfirm,
                               EditText inputField,
                               ImageView ivAvatar,
                               TextView tvId,
                               TextView tvName,
                               View amountInputContainer,
                               View divider,
                               View userInfoContainer) {
        this.root = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.inputField = inputField;
        this.ivAvatar = ivAvatar;
        this.tvId = tvId;
        this.tvName = tvName;
        this.amountInputContainer = amountInputContainer;
        this.divider = divider;
        this.userInfoContainer = userInfoContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
