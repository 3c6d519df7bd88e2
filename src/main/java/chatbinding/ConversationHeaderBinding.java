/*
 * Binds the conversation-list header layout. inflate creates it with the given parent's layout
 * params but never attaches it, then looks up five required views in order. Each lookup is nested
 * in the previous one's null check, so the constructor runs only when all five exist. The id
 * variable, set before each lookup, lets the final throw name the first missing view.
 */
package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

/**
 * The head of the Chat tab's conversation list: the entries to the official messages, the
 * interaction and notice notifications and the coin merchants' messages, and the list's menu.
 */
public final class ConversationHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView officialText;
    public final TextView interactionText;
    public final TextView noticeText;
    public final TextView crystalText;
    public final ImageView menuImage;

    private ConversationHeaderBinding(LinearLayout rootView, TextView officialText, TextView interactionText,
                                      TextView noticeText, TextView crystalText, ImageView menuImage) {
        this.rootView = rootView;
        this.officialText = officialText;
        this.interactionText = interactionText;
        this.noticeText = noticeText;
        this.crystalText = crystalText;
        this.menuImage = menuImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no attachToParent flag, so the root is always returned detached and the caller must
     * add it where it belongs.
     */
    public static ConversationHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.chat_conversation_header, parent, false);
        // For example, if tv_conversation_notice is missing, the first two lookups pass and id has
        // just been set to R.id.tv_conversation_notice, so that name ends up in the exception.
        int id = R.id.tv_conversation_official;
        TextView officialText = ViewBindings.findChildViewById(root, R.id.tv_conversation_official);
        if (officialText != null) {
            id = R.id.tv_conversation_interaction;
            TextView interactionText = ViewBindings.findChildViewById(root, R.id.tv_conversation_interaction);
            if (interactionText != null) {
                id = R.id.tv_conversation_notice;
                TextView noticeText = ViewBindings.findChildViewById(root, R.id.tv_conversation_notice);
                if (noticeText != null) {
                    id = R.id.tv_conversation_crystal;
                    TextView crystalText = ViewBindings.findChildViewById(root, R.id.tv_conversation_crystal);
                    if (crystalText != null) {
                        id = R.id.iv_conversation_menu;
                        ImageView menuImage = ViewBindings.findChildViewById(root, R.id.iv_conversation_menu);
                        if (menuImage != null) {
                            // The cast requires the layout's root to be a LinearLayout; a
                            // different root type fails here with ClassCastException, not with the
                            // missing-view message.
                            return new ConversationHeaderBinding((LinearLayout) root, officialText, interactionText,
                                    noticeText, crystalText, menuImage);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; a successful pass returns from inside the nesting.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
