package listener;

import android.view.View;

import com.selrevik.module_main.response.ChatMessageBean;

/**
 * Taps and long presses on a chat message row, as the message view holders report them. A screen
 * overrides the ones it handles; the others do nothing (a long press is then not consumed).
 */
public interface ChatItemEventListener {
    default void onAvatarClick(View v, ChatMessageBean message) {
    }

    default void onAvatarLongClick(View v, int position, ChatMessageBean message) {
    }

    default void onItemClick(View v, int position, ChatMessageBean message) {
    }

    default boolean onItemLongClick(View v, ChatMessageBean message) {
        return false;
    }

    default void onContentClick(View v, ChatMessageBean message) {
    }

    default boolean onContentLongClick(View v, ChatMessageBean message) {
        return false;
    }

    default void onContentLongClick(View v, int position, ChatMessageBean message) {
    }

    default void onStatusClick(View v, int position, ChatMessageBean message) {
    }

    default void onReceiptClick(View v, int position, ChatMessageBean message) {
    }

    default boolean onTranslateClick(View v, ChatMessageBean message) {
        return false;
    }

    default void onRetryClick(View v, int position, ChatMessageBean message) {
    }

    default void onResendClick(View v, int position, ChatMessageBean message) {
    }
}
