/*
 * Inflates and binds the emoji-game list item, whose ConstraintLayout root holds one
 * SendEmojiGameView. inflate builds the view tree and passes it to bind. bind looks up the child
 * by id and either returns a binding or throws a NullPointerException naming the id's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.lantaren.widgets.emojigame.SendEmojiGameView;

public final class VoiceroomItemEmojiGameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SendEmojiGameView secondEmojiView;

    public VoiceroomItemEmojiGameBinding(ConstraintLayout rootView, SendEmojiGameView secondEmojiView) {
        this.rootView = rootView;
        this.secondEmojiView = secondEmojiView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomItemEmojiGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent can shape the root's layout params; the
        // root is then added only when requested. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.voiceroom_item_emoji_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomItemEmojiGameBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.second_emoji_view;
            SendEmojiGameView secondEmojiView = ViewBindings.findChildViewById(rootView, id);
            // A missing child leaves the labelled block and reaches the throw below instead of
            // building a binding.
            if (secondEmojiView == null) {
                break missingId;
            }

            return new VoiceroomItemEmojiGameBinding((ConstraintLayout) rootView, secondEmojiView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
