/*
 * Holds direct references to the views of a chat-style screen: a title bar, a pull-to-refresh
 * message list, an empty-state label, and an input bar with its edit field. Callers build it from
 * views they have already found and read the public fields. getRoot returns the outer
 * ConstraintLayout.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatPanelBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout inputBar;

    public final EditText inputEdit;

    public final RecyclerView messageList;

    public final SmartRefreshLayout refreshLayout;

    /**
     * This is a nested binding rather than a View, so the included bar's root is reached through
     * statusInclude.getRoot().
     */
    public final TitleBarBinding statusInclude;

    public final TextView emptyText;

    public ChatPanelBinding(ConstraintLayout rootView, ConstraintLayout inputBar, EditText inputEdit, RecyclerView messageList, SmartRefreshLayout refreshLayout, TitleBarBinding statusInclude, TextView emptyText) {
        this.rootView = rootView;
        this.inputBar = inputBar;
        this.inputEdit = inputEdit;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
        this.statusInclude = statusInclude;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
