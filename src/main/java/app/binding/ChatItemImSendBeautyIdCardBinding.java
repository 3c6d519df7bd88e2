package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A sent beauty-id card in a private chat (chat_item_im_send_beauty_id_card): the card background
 * and the card image.
 */
public final class ChatItemImSendBeautyIdCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View bgIdCard;

    public final ImageView imgIdCard;

    public ChatItemImSendBeautyIdCardBinding(ConstraintLayout rootView, View bgIdCard, ImageView imgIdCard) {
        this.rootView = rootView;
        this.bgIdCard = bgIdCard;
        this.imgIdCard = imgIdCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
