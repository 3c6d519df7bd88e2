/*
 * Binds a message list layout whose top-level view is a SmartRefreshLayout wrapping a
 * RecyclerView. inflate inflates it without a parent, requires the rvMessageList child and then
 * uses the one root object for both the root and refreshLayout fields.
 */
package talnebex;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class MessageListBinding implements ViewBinding {
    /**
     * When built by inflate, this is the same object as refreshLayout.
     */
    public final SmartRefreshLayout root;

    public final RecyclerView messageList;

    public final SmartRefreshLayout refreshLayout;
    /**
     * Takes the RecyclerView first, unlike the field order, so callers must pass arguments in this
     * order.
     */
    public MessageListBinding(RecyclerView messageList,
                              SmartRefreshLayout root,
                              SmartRefreshLayout refreshLayout) {

        this.root = root;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
    }
    public static MessageListBinding inflate(LayoutInflater inflater) {
        // With a null parent, root-level layout parameters in the XML are not applied; the caller
        // sets them when it attaches the view.
        View root = inflater.inflate(R.layout.module_char_fragment_basis_message_list, null, false);
        int id = R.id.rvMessageList;
        RecyclerView messageList = ViewBindings.findChildViewById(root, R.id.rvMessageList);
        if (messageList == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException if the layout's top-level view is not a SmartRefreshLayout.
        SmartRefreshLayout layout= (SmartRefreshLayout) root;
        return new MessageListBinding(messageList,layout,layout);
    }
    @Override
    public final View getRoot() {
        return root;
    }
}
