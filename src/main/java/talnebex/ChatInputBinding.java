/*
 * Inflates one layout and collects five required child views into a binding whose root is the
 * layout's outer ConstraintLayout. inflate checks the children one at a time and stops at the
 * first absent one, reporting it by resource name. The constructor can also be called directly
 * with views found elsewhere.
 */
package talnebex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class ChatInputBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatEditText inputEdit;

  public final CheckBox checkBox;

  public final View divider;

  public final RecyclerView listView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Arguments come as edit text, refresh layout, list, check box, divider, which differs from the
   * field declaration order.
   */
  public ChatInputBinding(ConstraintLayout rootView,
      AppCompatEditText inputEdit, SmartRefreshLayout refreshLayout,
      RecyclerView listView, CheckBox checkBox, View divider) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.checkBox = checkBox;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the in-room chat (BasisChatp2pFragment) with no parent; a view missing from the layout
   * is named in the exception.
   */
  public static ChatInputBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the layout's own root view unattached,
    // so the caller must add it to a hierarchy.
    View root = inflater.inflate(R.layout.module_char_fragment_basis_chat, null, false);
    // id always names the view being looked up, so when a nested check fails it still identifies
    // that first missing view. For example, with the list absent, id ends as R.id.rv_chat_message
    // and the later lookups never run.
    int id = R.id.edt_input;
    AppCompatEditText inputEdit = ViewBindings.findChildViewById(root, R.id.edt_input);
    if (inputEdit != null) {
      id = R.id.srl_chat_message;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, R.id.srl_chat_message);
      if (refreshLayout != null) {
        id = R.id.rv_chat_message;
        RecyclerView listView = ViewBindings.findChildViewById(root, R.id.rv_chat_message);
        if (listView != null) {
          id = R.id.cb_send_text;
          CheckBox checkBox = ViewBindings.findChildViewById(root, R.id.cb_send_text);
          if (checkBox != null) {
            id = R.id.tv_chat_block_bar;
            View divider = ViewBindings.findChildViewById(root, R.id.tv_chat_block_bar);
            if (divider != null) {
              // The cast throws ClassCastException if the layout's outer element is not a
              // ConstraintLayout.
              return new ChatInputBinding((ConstraintLayout) root, inputEdit, refreshLayout, listView, checkBox, divider);
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. getResourceName yields the full
    // "package:type/name" form, which the message appends.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
