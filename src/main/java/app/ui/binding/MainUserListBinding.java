/*
 * Inflates the main user list screen, whose root is a pull-to-refresh layout that wraps a
 * RecyclerView. inflate checks that the list child exists, then reuses the root as the refresh
 * layout, and throws an exception naming the list's resource if the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class MainUserListBinding implements ViewBinding {
  public final SmartRefreshLayout rootView;

  public final RecyclerView userList;

  public final SmartRefreshLayout refreshLayout;

  public MainUserListBinding(RecyclerView userList, SmartRefreshLayout rootView,
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.userList = userList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static MainUserListBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.module_main_fragment_main_user_list, parent, false);
    int id;
    missingId: {
      id = R.id.rvUserList;
      RecyclerView userList = ViewBindings.findChildViewById(root, id);
      if (userList == null) {
        break missingId;
      }

      // The layout's root view itself serves as the refresh layout, so rootView and refreshLayout
      // point to the same object. The cast throws ClassCastException if the root is any other
      // type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) root;

      return new MainUserListBinding(userList, (SmartRefreshLayout) root, refreshLayout);
    }
    // This runs only after a break, when id still holds R.id.rvUserList.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
