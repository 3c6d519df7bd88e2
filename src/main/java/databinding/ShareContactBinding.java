/*
 * Binds the share_contact layout, and also holds the views of a second layout that are passed in
 * directly. Both inflate overloads go through bind, which looks up only the confirm button, list
 * and refresh layout and calls the four-view constructor for them. The blur, indicator and pager
 * constructor is reached only from outside this class. The constructor that built an instance
 * decides which fields are null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.BlurView3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Serves two layouts: the share dialog (blur, indicator, pager; built by its caller) and the
 * contact list page inflated here (confirm button, list, refresh layout). Views of the other
 * layout stay null.
 */
public final class ShareContactBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView3 bvLantaRenShare;
    public final MagicIndicator miShareContact;
    public final ViewPager viewpager;
    /** The same pager, under the name TabClickListener reads. */
    public final ViewPager pager;
    public final TextView confirmButton;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Sets viewpager and pager to the same object and leaves the three list-page fields null.
     */
    public ShareContactBinding(ConstraintLayout rootView, BlurView3 bvLantaRenShare, MagicIndicator miShareContact, ViewPager viewpager) {
        this.rootView = rootView;
        this.bvLantaRenShare = bvLantaRenShare;
        this.miShareContact = miShareContact;
        this.viewpager = viewpager;
        this.pager = viewpager;
        this.confirmButton = null;
        this.recyclerView = null;
        this.refreshLayout = null;
    }

    /**
     * Used by bind; the blur, indicator and both pager fields stay null here.
     */
    public ShareContactBinding(ConstraintLayout rootView, TextView confirmButton, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.bvLantaRenShare = null;
        this.miShareContact = null;
        this.viewpager = null;
        this.pager = null;
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShareContactBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    public static ShareContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the value passed to bind. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.share_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareContactBinding bind(View rootView) {
        int id;
        // id records the lookup in progress, so a break leaves the missing view's id for the
        // message below. The confirm button is checked first, then the list, then the refresh
        // layout.
        missingId: {
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast requires share_contact's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new ShareContactBinding((ConstraintLayout) rootView, confirmButton, recyclerView, refreshLayout);
        }
        // The resource name of the failed id, in package:type/entry form, goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
