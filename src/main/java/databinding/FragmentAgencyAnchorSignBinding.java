/*
 * Inflates the fragment_agency_anchor_sign layout and binds its content_layout child, which is
 * itself wrapped by AgencyAnchorSignContentBinding. inflate passes the new tree to bind, and bind
 * either builds this object or throws a NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class FragmentAgencyAnchorSignBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AgencyAnchorSignContentBinding contentLayout;

    public FragmentAgencyAnchorSignBinding(ConstraintLayout rootView, AgencyAnchorSignContentBinding contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAgencyAnchorSignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAgencyAnchorSignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards with addView, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_agency_anchor_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAgencyAnchorSignBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id not found,
        // which the code after the block names.
        missingId: {
            id = R.id.content_layout;
            View contentLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (contentLayoutView == null) {
                break missingId;
            }
            // The nested bind may throw its own missing-view error for ids inside content_layout.
            AgencyAnchorSignContentBinding contentLayout = AgencyAnchorSignContentBinding.bind(contentLayoutView);

            return new FragmentAgencyAnchorSignBinding((ConstraintLayout) rootView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
