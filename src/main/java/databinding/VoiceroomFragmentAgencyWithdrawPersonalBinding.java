/*
 * Creates the view tree for one fragment layout and exposes its ConstraintLayout root plus seven
 * children as final fields. Both inflate overloads funnel into bind, which fetches the children by
 * id in a fixed order and either constructs the binding or throws an exception naming the first id
 * it could not find. Three of the children are typed only as View, so callers get no subclass
 * methods on them without a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomFragmentAgencyWithdrawPersonalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView diamond;
    public final View typeLl;
    public final ImageView typeImg;
    public final TextView typeName;
    public final View deter;
    public final View set;

    public VoiceroomFragmentAgencyWithdrawPersonalBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView diamond, View typeLl, ImageView typeImg, TextView typeName, View deter, View set) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.diamond = diamond;
        this.typeLl = typeLl;
        this.typeImg = typeImg;
        this.typeName = typeName;
        this.deter = deter;
        this.set = set;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent: with a null parent and false, the root gets no
     * layout parameters from a container and is not attached anywhere, leaving placement to the
     * caller.
     */
    public static VoiceroomFragmentAgencyWithdrawPersonalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceroomFragmentAgencyWithdrawPersonalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching happens below through addView only when asked,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.voiceroom_fragment_agency_withdraw_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with ClassCastException if rootView is not a ConstraintLayout; the cast runs only
     * after all seven lookups have succeeded.
     */
    public static VoiceroomFragmentAgencyWithdrawPersonalBinding bind(View rootView) {
        int id;
        // id is overwritten before every lookup, so the break leaves it at the failing id; if
        // type_img is absent, recycler_view, diamond and type_ll are found first and the message
        // reports type_img.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.diamond;
            TextView diamond = ViewBindings.findChildViewById(rootView, id);
            if (diamond == null) {
                break missingId;
            }
            id = R.id.type_ll;
            View typeLl = ViewBindings.findChildViewById(rootView, id);
            if (typeLl == null) {
                break missingId;
            }
            id = R.id.type_img;
            ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
            if (typeImg == null) {
                break missingId;
            }
            id = R.id.type_name;
            TextView typeName = ViewBindings.findChildViewById(rootView, id);
            if (typeName == null) {
                break missingId;
            }
            id = R.id.deter;
            View deter = ViewBindings.findChildViewById(rootView, id);
            if (deter == null) {
                break missingId;
            }
            id = R.id.set;
            View set = ViewBindings.findChildViewById(rootView, id);
            if (set == null) {
                break missingId;
            }

            // Only reached when all seven lookups succeeded.
            return new VoiceroomFragmentAgencyWithdrawPersonalBinding((ConstraintLayout) rootView, recyclerView, diamond, typeLl, typeImg, typeName, deter, set);
        }
        // Converts the numeric id to its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
