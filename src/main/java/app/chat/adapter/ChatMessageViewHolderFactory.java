/*
 * Maps chat messages to integer view types and builds the matching view holder by reflection. The
 * constructor fills viewHolderTypes with ten type-to-class pairs. getItemType reads a message's
 * type. createViewHolder looks that type up, inflates a ChatMessageBinding into the parent and
 * calls the class's (ChatMessageBinding, int) constructor. A type with no registered class yields
 * null, and that includes the -1 that getItemType gives for non-custom messages.
 */
package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.selrevik.module_main.response.ChatMessageBean;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatUnknownMessageViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatUserInfoViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatTextWithUserInfoViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.InviteCpViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.CrystalTextViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.BeautyIdCardViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.GiftMessageViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.InviteGameLantaRenViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatMessageBaseViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.CallPhoneViewHolder;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.InviteLantaRenViewHolder;
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment;

import talnebex.ChatMessageBinding;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public final class ChatMessageViewHolderFactory extends ChatViewHolderFactory {

    /**
     * Keyed by view type; a second registration for the same key replaces the first, and a null
     * class is stored as a null value.
     */
    public final HashMap<Integer, Class<? extends ChatMessageBaseViewHolder>> viewHolderTypes = new HashMap<>();

    /**
     * These keys must match the customType values carried by custom attachments; 1000 is the
     * fallback for custom messages whose attachment is not a BaseCustomAttachment.
     */
    public ChatMessageViewHolderFactory() {
        this.registerViewHolder(1000, ChatUnknownMessageViewHolder.class);
        this.registerViewHolder(1002, GiftMessageViewHolder.class);
        this.registerViewHolder(1003, ChatUserInfoViewHolder.class);
        this.registerViewHolder(1004, CallPhoneViewHolder.class);
        this.registerViewHolder(1005, InviteLantaRenViewHolder.class);
        this.registerViewHolder(1006, InviteCpViewHolder.class);
        this.registerViewHolder(1007, BeautyIdCardViewHolder.class);
        this.registerViewHolder(1008, InviteGameLantaRenViewHolder.class);
        this.registerViewHolder(1009, CrystalTextViewHolder.class);
        this.registerViewHolder(1010, ChatTextWithUserInfoViewHolder.class);
    }

    /**
     * INSTANCE is built once, when this nested class is first used, through JVM class
     * initialization, so no explicit locking is involved.
     */
    public static final class SingletonHolder {
        public static final ChatMessageViewHolderFactory INSTANCE = new ChatMessageViewHolderFactory();
    }

    public final <T extends ChatMessageBaseViewHolder> void registerViewHolder(int viewType, Class<T> viewHolderClass) {
       viewHolderTypes.put(viewType, viewHolderClass);
    }

    @Override
    public final int getItemType(ChatMessageBean data) {
        // Non-custom messages get -1, which no registration uses, so createViewHolder returns null
        // for them; a custom message with an attachment of another class gets 1000 and the
        // unknown-message holder.
        if (data.message.getMessage().getMsgType() == MsgTypeEnum.custom) {
            MsgAttachment chatAttachment = data.message.getMessage().getAttachment();
            if (chatAttachment instanceof BaseCustomAttachment) {
                return ((BaseCustomAttachment<?>) chatAttachment).getMsgType().customType;
            }
            return 1000;
        }
        return -1;
    }

    @Override
    public final ChatMessageBaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Both checks are needed because HashMap accepts null values, so containsKey alone could
        // still lead to a null class.
        if (viewHolderTypes.containsKey(viewType) && viewHolderTypes.get(viewType) != null) {
            ChatMessageBinding itemBinding = ChatMessageBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent);
            try {
                Constructor cstr = viewHolderTypes.get(viewType)
                        .getConstructor(ChatMessageBinding.class, int.class);

                return (ChatMessageBaseViewHolder) cstr.newInstance(itemBinding, viewType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
