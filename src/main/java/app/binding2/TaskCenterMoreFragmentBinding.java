/*
 * Inflates the task center "more" fragment layout and checks for two required children, a bottom
 * line view and a list. Both must be present for inflate to return. Only the list and the root are
 * kept in the binding. A missing child causes a NullPointerException naming its ID.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.NavigationBarHeightView;
import androidx.viewbinding.ViewBindings;

public final class TaskCenterMoreFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView listView;

    public TaskCenterMoreFragmentBinding(ConstraintLayout rootView, RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated without a parent, so the caller must attach getRoot(). The root must
     * be a ConstraintLayout for the cast in the return statement to succeed.
     */
    public static TaskCenterMoreFragmentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.module_mine_fragment_task_center_more, null, false);
        // bottom_line is checked first. If it is missing, id stays R.id.bottom_line and the list
        // is never looked up.
        int id = R.id.bottom_line;
        NavigationBarHeightView bottomLine = ViewBindings.findChildViewById(root, id);
        if (bottomLine != null) {
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(root, id);
            if (rvList != null) {
                return new TaskCenterMoreFragmentBinding((ConstraintLayout) root, rvList);
            }
        }

        // id names whichever lookup returned null. For example, if bottom_line exists but rv_list
        // does not, the message names rv_list.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
