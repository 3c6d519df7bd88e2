/*
 * Holds the views of a gift message row: a ConstraintLayout root with the gift's ImageView icon,
 * TextView count and MarqueeTextView name. It also stores an int type alongside them. Nothing here
 * inflates or binds, so the caller finds the views and chooses type.
 */
package giftbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

/**
 * A gift message in a private chat (chat_message_gift_holdert): the gift's icon, count and name.
 */
public final class GiftMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView giftIcon;

    public final TextView giftCount;

    public final MarqueeTextView giftName;

    /**
     * Fixed at construction; this class never reads it.
     */
    public final int type;

    public GiftMessageBinding(ConstraintLayout rootView, ImageView giftIcon, TextView giftCount,
                              MarqueeTextView giftName, int type) {
        this.rootView = rootView;
        this.giftIcon = giftIcon;
        this.giftCount = giftCount;
        this.giftName = giftName;
        this.type = type;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
