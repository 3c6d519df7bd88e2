/*
 * Binds the chat message row layout, chat_base_message_view_holder, to typed fields so that
 * callers can reach avatars, status, progress, text and guideline views without calling
 * findViewById. The static inflate method is the only path shown that builds an instance. It
 * inflates the layout without attaching it, looks up each required child by ID in a fixed order
 * and throws as soon as one is missing. getRoot then returns the inflated top-level view, which
 * inflate also stores as contentRoot.
 */
package talnebex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

/**
 * 聊天消息
 */
public final class ChatMessageBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot; when built through inflate it is the same object as
     * contentRoot.
     */
    public final ConstraintLayout root;

    public final ImageView avatarMine;

    /**
     * Filled by inflate with the inflated root cast to ConstraintLayout, so it is not a separate
     * child view.
     */
    public final ConstraintLayout contentRoot;

    public final ImageView fromAvatar;

    public final AppCompatImageView statusIcon;

    public final LinearLayout messageLayout;

    public final Guideline marginEnd;

    public final Guideline marginStart;

    public final LinearLayout messageBody;

    public final FrameLayout messageContainer;

    public final ProgressBar sendingProgress;

    public final FrameLayout messageStatus;

    public final TextView name;

    public final TextView time;

    public final TextView translate;
    /**
     * Takes every view already resolved; the order of parameters must match the argument order
     * that inflate uses.
     */
    public ChatMessageBinding(ConstraintLayout rootView,
                              ImageView avatarMine,
                              ConstraintLayout contentRoot,
                              ImageView fromAvatar,
                              AppCompatImageView statusIcon,
                              LinearLayout messageLayout,
                              Guideline marginEnd,
                              Guideline marginStart,
                              LinearLayout messageBody,
                              FrameLayout messageContainer,
                              ProgressBar sendingProgress,
                              FrameLayout messageStatus,
                              TextView name,
                              TextView time,
                              TextView translate) {
        this.root = rootView;
        this.avatarMine = avatarMine;
        this.contentRoot = contentRoot;
        this.fromAvatar = fromAvatar;
        this.statusIcon = statusIcon;
        this.messageLayout = messageLayout;
        this.marginEnd = marginEnd;
        this.marginStart = marginStart;
        this.messageBody = messageBody;
        this.messageContainer = messageContainer;
        this.sendingProgress = sendingProgress;
        this.messageStatus = messageStatus;
        this.name = name;
        this.time = time;
        this.translate = translate;
    }

    @Override
    public final View getRoot() {
        return root;
    }


    /**
     * Inflates the row and resolves each child view, returning a fully populated binding or
     * throwing NullPointerException naming the first ID that is absent.
     */
    public static ChatMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false lets the parent supply layout parameters without adding the row to it,
        // which is what a RecyclerView holder needs because the adapter attaches the view itself.
        View root = inflater.inflate(R.layout.chat_base_message_view_holder, parent, false);
        // id always holds the ID currently being looked up, so after a break the error message
        // names the exact view that was missing.
        int id = R.id.avatarMine;
        // Each failed lookup jumps out of this labelled block to the throw below; only a complete
        // set of views reaches the return.
        missingId:
        {
            ImageView avatarMine = ViewBindings.findChildViewById(root, R.id.avatarMine);
            if (avatarMine == null) {
                break missingId;
            }
            // The root is cast before the lookups finish, so a layout whose top-level view is not
            // a ConstraintLayout fails here with ClassCastException rather than the missing-ID
            // error.
            ConstraintLayout contentRoot = (ConstraintLayout) root;
            id = R.id.from_avatar;
            ImageView fromAvatar = ViewBindings.findChildViewById(root, R.id.from_avatar);
            if (fromAvatar == null) {
                break missingId;
            }
            id = R.id.ivStatus;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(root, R.id.ivStatus);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.llyMessage;
            LinearLayout messageLayout = ViewBindings.findChildViewById(root, R.id.llyMessage);
            if (messageLayout == null) {
                break missingId;
            }
            id = R.id.marginEnd;
            Guideline marginEnd = ViewBindings.findChildViewById(root, R.id.marginEnd);
            if (marginEnd == null) {
                break missingId;
            }
            id = R.id.marginStart;
            Guideline marginStart = ViewBindings.findChildViewById(root, R.id.marginStart);
            if (marginStart == null) {
                break missingId;
            }
            id = R.id.messageBody;
            LinearLayout messageBody = ViewBindings.findChildViewById(root, R.id.messageBody);
            if (messageBody == null) {
                break missingId;
            }
            id = R.id.message_container;
            FrameLayout messageContainer = ViewBindings.findChildViewById(root, R.id.message_container);
            if (messageContainer == null) {
                break missingId;
            }
            id = R.id.messageSending;
            ProgressBar sendingProgress = ViewBindings.findChildViewById(root, R.id.messageSending);
            if (sendingProgress == null) {
                break missingId;
            }
            id = R.id.messageStatus;
            FrameLayout messageStatus = ViewBindings.findChildViewById(root, R.id.messageStatus);
            if (messageStatus == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(root, R.id.tv_name);
            if (name == null) {
                break missingId;
            }
            id = R.id.tvSignal;
            // A missing tvSignal also aborts inflation with the missing-ID error.
            TextView signalTV = ViewBindings.findChildViewById(root, R.id.tvSignal);
            if (signalTV == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView time = ViewBindings.findChildViewById(root, R.id.tvTime);
            if (time == null) {
                break missingId;
            }
            id = R.id.tv_translate;
            TextView textTranslate = ViewBindings.findChildViewById(root, R.id.tv_translate);
            if (textTranslate == null) {
                break missingId;
            }

            // contentRoot is passed twice: once as the binding root and once as the contentRoot
            // field.
            return new ChatMessageBinding(
                    contentRoot,
                    avatarMine,
                    contentRoot,
                    fromAvatar,
                    statusIcon,
                    messageLayout,
                    marginEnd,
                    marginStart,
                    messageBody,
                    messageContainer,
                    sendingProgress,
                    messageStatus,
                    name,
                    time,
                    textTranslate);
        }
        // Resolves the numeric ID kept in id to its full resource name, for example a package,
        // type and entry name, so the message is readable.
        String resourceName = root.getResources().getResourceName(id);

        // Uses NullPointerException for a layout that lacks a required child; callers see the
        // missing view's name appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
