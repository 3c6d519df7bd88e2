package commonbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A text message in a private chat (chat_message_text_view_holder): the divider line, the message
 * text and the translation shown under it.
 */
public final class ChatTextMessageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View line;

    public final TextView messageText;

    public final TextView tvTranslateResult;

    public final int type;

    public ChatTextMessageBinding(LinearLayout rootView, View line, TextView messageText,
                              TextView tvTranslateResult, int type) {
        this.rootView = rootView;
        this.line = line;
        this.messageText = messageText;
        this.tvTranslateResult = tvTranslateResult;
        this.type = type;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
