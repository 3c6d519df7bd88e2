/*
 * Binds the activity_h5_web layout: a ProgressBar, a back ImageView inside a FrameLayout, a title
 * TextView and a FrameLayout for the web content, under a ConstraintLayout root. inflate turns the
 * layout into a detached root and hands it to bind. bind resolves the five ids in order and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException with the
 * resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ActivityH5WebBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar pbH5;
    public final ImageView imgTitleBack;
    public final TextView tvTitle;
    public final FrameLayout flWebViewH5;
    public final FrameLayout flTitleBack;

    public ActivityH5WebBinding(ConstraintLayout rootView, ProgressBar pbH5, ImageView imgTitleBack, TextView tvTitle, FrameLayout flWebViewH5, FrameLayout flTitleBack) {
        this.rootView = rootView;
        this.pbH5 = pbH5;
        this.imgTitleBack = imgTitleBack;
        this.tvTitle = tvTitle;
        this.flWebViewH5 = flWebViewH5;
        this.flTitleBack = flTitleBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityH5WebBinding inflate(LayoutInflater inflater) {
        // Shorthand for a detached inflate: no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    public static ActivityH5WebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater build LayoutParams of the parent's
        // type for the root without adding it.
        View root = inflater.inflate(R.layout.activity_h5_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityH5WebBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups go through ViewBindings.findChildViewById, which searches the root's
            // descendants rather than matching the root itself.
            id = R.id.pb_h5;
            ProgressBar pbH5 = ViewBindings.findChildViewById(rootView, id);
            if (pbH5 == null) {
                break missingId;
            }
            id = R.id.img_title_back;
            ImageView imgTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.fl_web_view_h5;
            FrameLayout flWebViewH5 = ViewBindings.findChildViewById(rootView, id);
            if (flWebViewH5 == null) {
                break missingId;
            }
            // fl_title_back is checked last, so when both back views are missing the error names
            // img_title_back.
            id = R.id.fl_title_back;
            FrameLayout flTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBack == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; the found views are stored as they are.
            return new ActivityH5WebBinding((ConstraintLayout) rootView, pbH5, imgTitleBack, tvTitle, flWebViewH5, flTitleBack);
        }
        // Only a break reaches this line; the message joins the fixed prefix with a name such as
        // one ending in id/pb_h5.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
