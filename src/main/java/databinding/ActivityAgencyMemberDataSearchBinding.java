/*
 * Binds the activity_agency_member_data_search layout: a search EditText, a results RecyclerView,
 * a search TextView and a back ImageView. inflate produces a detached root and passes it to bind.
 * bind looks up the four ids one after another and stops at the first missing one, turning its id
 * into the text of a NullPointerException. When all four are found, it returns a binding that
 * holds them with the root cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ActivityAgencyMemberDataSearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText etSearchContent;
    public final RecyclerView result;
    public final TextView tvSearch;
    public final ImageView ivBack;

    public ActivityAgencyMemberDataSearchBinding(ConstraintLayout rootView, EditText etSearchContent, RecyclerView result, TextView tvSearch, ImageView ivBack) {
        this.rootView = rootView;
        this.etSearchContent = etSearchContent;
        this.result = result;
        this.tvSearch = tvSearch;
        this.ivBack = ivBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAgencyMemberDataSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAgencyMemberDataSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the root is added to parent afterwards
        // only when it is true, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_agency_member_data_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAgencyMemberDataSearchBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id the error names when several are missing:
            // et_search_content is reported before result, tv_search and iv_back.
            id = R.id.et_search_content;
            EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (etSearchContent == null) {
                break missingId;
            }
            id = R.id.result;
            RecyclerView result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Every field is non-null here because each null lookup broke out of the block above.
            return new ActivityAgencyMemberDataSearchBinding((ConstraintLayout) rootView, etSearchContent, result, tvSearch, ivBack);
        }
        // id still holds the failed lookup's id; an id with no resource entry would make
        // getResourceName throw its own exception instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
