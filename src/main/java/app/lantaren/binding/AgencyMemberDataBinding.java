/*
 * Holds typed references to a layout's ConstraintLayout root and two of its children, a
 * RecyclerView and a SmartRefreshLayout, so callers reach them through fields instead of repeated
 * lookups. The static inflate builds the layout, looks up each child by id, and either constructs
 * the binding or throws through throwIllegalViewId. getRoot hands back the root for the caller to
 * attach or set as content.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class AgencyMemberDataBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView dataList;

    public final SmartRefreshLayout refreshLayout;

    public AgencyMemberDataBinding(final ConstraintLayout rootView,
            final RecyclerView dataList,
            final SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.dataList = dataList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the returned root is not attached anywhere. rv_data is checked
     * before refreshLayout, and a missing view ends in a NullPointerException naming its resource.
     */
    public static AgencyMemberDataBinding inflate(final LayoutInflater inflater) {
        // The cast to ConstraintLayout further down relies on this layout's root being that type;
        // any other root type fails with a ClassCastException.
        final View root = inflater.inflate(R.layout.fragment_agency_member_data_detail, null, false);
        final int rvDataId = R.id.rv_data;
        // Looks up the child view with the given id inside root
        final RecyclerView dataList = ViewBindings.findChildViewById(root, rvDataId);
        if (dataList != null) {
            final int srlId = R.id.srl;
            final SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, srlId);
            if (refreshLayout != null) {
                return new AgencyMemberDataBinding((ConstraintLayout) root, dataList, refreshLayout);
            }
            return throwIllegalViewId(root, srlId);
        }
        return throwIllegalViewId(root, rvDataId);
    }

    /**
     * Declared to return the binding type only so inflate can write return
     * throwIllegalViewId(...); it never returns, because it always throws. getResourceName turns
     * the numeric id into its package:type/name form for the message.
     */
    private static AgencyMemberDataBinding throwIllegalViewId(final View root, final int viewId) {
        final String resourceName = root.getResources().getResourceName(viewId);
        final String missingId = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(missingId);
    }
}
