package app.chat.adapter;

import android.view.ViewGroup;

import com.selrevik.module_main.response.ChatMessageBean;
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatMessageBaseViewHolder;

public abstract class ChatViewHolderFactory {
    /**
     * @param viewType 绑定VH的view type
     * @return 返回渲染的ViewHolder
     */
    public abstract ChatMessageBaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * @param data 数据信息
     * @return 返回适配ChatMessageBean 的list type
     */
    public abstract int getItemType(ChatMessageBean data);
}
