/*
 * Binds the private chat layout to typed fields. inflate builds the view tree with no parent, then
 * looks up thirteen required children in a fixed order, with each lookup nested inside the
 * previous one's null check. Only when all thirteen are found does it pass them to the private
 * constructor, so a built binding never holds a null field. The id variable is set before each
 * lookup, so when a check fails it still names the missing view, and the method throws with that
 * view's resource name instead of returning.
 */
package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordView;

import androidx.viewbinding.ViewBindings;

/**
 * Views of the private chat screen (Chatp2pActivity): the title bar, the message list under its
 * pull-to-load-history layout, the bar shown while either side has blocked the other, and the
 * input row (text or voice, send, gift and album).
 */
public final class ActivityChatP2pBinding implements ViewBinding {
    /**
     * The inflated root, cast from View in inflate; the cast requires chat_activity_p2p's root
     * element to be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvNickname;
    public final ImageView ivMore;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView messageList;
    public final TextView blockBar;
    public final ConstraintLayout contentLayout;
    /**
     * Declared as a CheckBox, so unlike the other iv-prefixed fields it carries a checked state.
     */
    public final CheckBox ivSendMode;
    public final EditText inputEdit;
    public final RecordView recordView;
    public final ImageView ivSendText;
    public final ImageView ivGift;
    public final ImageView ivAlbum;

    /**
     * Private, so instances come only from inflate, which passes views it has already checked for
     * null.
     */
    private ActivityChatP2pBinding(LinearLayout rootView, ImageView ivBack, TextView tvNickname, ImageView ivMore,
                                   SmartRefreshLayout refreshLayout, RecyclerView messageList, TextView blockBar,
                                   ConstraintLayout contentLayout, CheckBox ivSendMode, EditText inputEdit,
                                   RecordView recordView, ImageView ivSendText, ImageView ivGift,
                                   ImageView ivAlbum) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvNickname = tvNickname;
        this.ivMore = ivMore;
        this.refreshLayout = refreshLayout;
        this.messageList = messageList;
        this.blockBar = blockBar;
        this.contentLayout = contentLayout;
        this.ivSendMode = ivSendMode;
        this.inputEdit = inputEdit;
        this.recordView = recordView;
        this.ivSendText = ivSendText;
        this.ivGift = ivGift;
        this.ivAlbum = ivAlbum;
    }

    /**
     * The view to put on screen; every other field is a view found beneath it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no parent argument, so the root is inflated detached, its XML layout params are
     * dropped, and the caller must attach it.
     */
    public static ActivityChatP2pBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.chat_activity_p2p, null, false);
        // id always holds the id of the lookup about to run, so the throw below reports the first
        // view not found. For example, if iv_chat_more is absent, the first two checks pass and id
        // is R.id.iv_chat_more when control falls out of the nesting.
        int id = R.id.iv_title_back;
        ImageView ivBack = ViewBindings.findChildViewById(root, R.id.iv_title_back);
        if (ivBack != null) {
            id = R.id.tv_user_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(root, R.id.tv_user_nickname);
            if (tvNickname != null) {
                id = R.id.iv_chat_more;
                ImageView ivMore = ViewBindings.findChildViewById(root, R.id.iv_chat_more);
                if (ivMore != null) {
                    id = R.id.srl_chat_message;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, R.id.srl_chat_message);
                    if (refreshLayout != null) {
                        id = R.id.rv_chat_message;
                        RecyclerView messageList = ViewBindings.findChildViewById(root, R.id.rv_chat_message);
                        if (messageList != null) {
                            id = R.id.tv_chat_block_bar;
                            TextView blockBar = ViewBindings.findChildViewById(root, R.id.tv_chat_block_bar);
                            if (blockBar != null) {
                                id = R.id.content_layout;
                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, R.id.content_layout);
                                if (contentLayout != null) {
                                    id = R.id.cb_send_mode;
                                    CheckBox ivSendMode = ViewBindings.findChildViewById(root, R.id.cb_send_mode);
                                    if (ivSendMode != null) {
                                        id = R.id.edt_input;
                                        EditText inputEdit = ViewBindings.findChildViewById(root, R.id.edt_input);
                                        if (inputEdit != null) {
                                            id = R.id.record_view;
                                            RecordView recordView = ViewBindings.findChildViewById(root, R.id.record_view);
                                            if (recordView != null) {
                                                id = R.id.iv_send_text;
                                                ImageView ivSendText = ViewBindings.findChildViewById(root, R.id.iv_send_text);
                                                if (ivSendText != null) {
                                                    id = R.id.iv_chat_gift;
                                                    ImageView ivGift = ViewBindings.findChildViewById(root, R.id.iv_chat_gift);
                                                    if (ivGift != null) {
                                                        id = R.id.iv_chat_album;
                                                        ImageView ivAlbum = ViewBindings.findChildViewById(root, R.id.iv_chat_album);
                                                        if (ivAlbum != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // every other path falls through to the throw.
                                                            return new ActivityChatP2pBinding((LinearLayout) root, ivBack, tvNickname,
                                                                    ivMore, refreshLayout, messageList, blockBar, contentLayout,
                                                                    ivSendMode, inputEdit, recordView, ivSendText, ivGift, ivAlbum);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the message. The same
        // NullPointerException is thrown whichever view is missing, so a layout edit that drops or
        // renames one of these ids fails here, at inflate time.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
