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

import kotlin.reflect.abbotzda_2;

/**
 * Views of the private chat screen (Chatp2pActivity): the title bar, the message list under its
 * pull-to-load-history layout, the bar shown while either side has blocked the other, and the
 * input row (text or voice, send, gift and album).
 */
public final class ActivityChatP2pBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvNickname;
    public final ImageView ivMore;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView messageList;
    public final TextView blockBar;
    public final ConstraintLayout contentLayout;
    public final CheckBox ivSendMode;
    public final EditText inputEdit;
    public final RecordView recordView;
    public final ImageView ivSendText;
    public final ImageView ivGift;
    public final ImageView ivAlbum;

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

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityChatP2pBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.chat_activity_p2p, null, false);
        int id = R.id.iv_title_back;
        ImageView ivBack = (ImageView) abbotzda_2.abhnrvbj(R.id.iv_title_back, root);
        if (ivBack != null) {
            id = R.id.tv_user_nickname;
            TextView tvNickname = (TextView) abbotzda_2.abhnrvbj(R.id.tv_user_nickname, root);
            if (tvNickname != null) {
                id = R.id.iv_chat_more;
                ImageView ivMore = (ImageView) abbotzda_2.abhnrvbj(R.id.iv_chat_more, root);
                if (ivMore != null) {
                    id = R.id.srl_chat_message;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) abbotzda_2.abhnrvbj(R.id.srl_chat_message, root);
                    if (refreshLayout != null) {
                        id = R.id.rv_chat_message;
                        RecyclerView messageList = (RecyclerView) abbotzda_2.abhnrvbj(R.id.rv_chat_message, root);
                        if (messageList != null) {
                            id = R.id.tv_chat_block_bar;
                            TextView blockBar = (TextView) abbotzda_2.abhnrvbj(R.id.tv_chat_block_bar, root);
                            if (blockBar != null) {
                                id = R.id.content_layout;
                                ConstraintLayout contentLayout = (ConstraintLayout) abbotzda_2.abhnrvbj(R.id.content_layout, root);
                                if (contentLayout != null) {
                                    id = R.id.cb_send_mode;
                                    CheckBox ivSendMode = (CheckBox) abbotzda_2.abhnrvbj(R.id.cb_send_mode, root);
                                    if (ivSendMode != null) {
                                        id = R.id.edt_input;
                                        EditText inputEdit = (EditText) abbotzda_2.abhnrvbj(R.id.edt_input, root);
                                        if (inputEdit != null) {
                                            id = R.id.record_view;
                                            RecordView recordView = (RecordView) abbotzda_2.abhnrvbj(R.id.record_view, root);
                                            if (recordView != null) {
                                                id = R.id.iv_send_text;
                                                ImageView ivSendText = (ImageView) abbotzda_2.abhnrvbj(R.id.iv_send_text, root);
                                                if (ivSendText != null) {
                                                    id = R.id.iv_chat_gift;
                                                    ImageView ivGift = (ImageView) abbotzda_2.abhnrvbj(R.id.iv_chat_gift, root);
                                                    if (ivGift != null) {
                                                        id = R.id.iv_chat_album;
                                                        ImageView ivAlbum = (ImageView) abbotzda_2.abhnrvbj(R.id.iv_chat_album, root);
                                                        if (ivAlbum != null) {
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
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
