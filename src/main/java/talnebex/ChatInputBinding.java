package talnebex;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatInputBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatEditText inputEdit;

  public final CheckBox checkBox;

  public final View divider;

  public final RecyclerView listView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * The order runs root, input, refresh, list, check box, divider, which differs from the field
   * order. Callers must follow the parameter list.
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
}
