/*
 * Wraps a ranking tab layout whose root must be a ConstraintLayout. bind finds both children by id
 * and either returns a binding or throws an exception naming the first missing one; a root of any
 * other type makes its cast throw ClassCastException. The constructor and getRoot only store and
 * return the views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientTextView;

/**
 * One tab of the ranking page (module_main_fragment_ranking_tab): the tab icon and its title.
 */
public final class ModuleMainFragmentRankingTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final GradientTextView title;

    public ModuleMainFragmentRankingTabBinding(ConstraintLayout rootView, ImageView icon, GradientTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks for icon first, then title, among rootView's descendants; a null from
     * ViewBindings.findChildViewById jumps out of the labelled block with id still holding the
     * failing lookup. For example, if icon is found but title is absent, id is left as R.id.title,
     * so the message ends with that id's resource name.
     */
    public static ModuleMainFragmentRankingTabBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            GradientTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ModuleMainFragmentRankingTabBinding((ConstraintLayout) rootView, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
