/*
 * Holds two emoji-game views with no separate layout root. getRoot returns firstEmojiView, so that
 * view acts as the binding's root, and secondEmojiView is reachable only through its field.
 */
package app.lantaren.binding;

import android.view.View;

import com.lantaren.widgets.emojigame.SendEmojiGameView;

public final class EmojiGameBinding implements androidx.viewbinding.ViewBinding {
    public final SendEmojiGameView firstEmojiView;
    public final SendEmojiGameView secondEmojiView;

    public EmojiGameBinding(SendEmojiGameView firstEmojiView, SendEmojiGameView secondEmojiView) {
        this.firstEmojiView = firstEmojiView;
        this.secondEmojiView = secondEmojiView;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return firstEmojiView;
    }
}
