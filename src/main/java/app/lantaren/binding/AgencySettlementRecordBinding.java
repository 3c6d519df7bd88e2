/*
 * Inflates a screen layout and gathers its required children into one holder of final fields: a
 * RecyclerView, a SmartRefreshLayout and a title bar wrapped as TitleBarBinding2. inflate looks
 * the children up one at a time and stops at the first one that is absent. It then throws a
 * NullPointerException that names that view's resource. Callers show getRoot() and reach the
 * children through the fields.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleBarBinding2;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.NavigationBarHeightView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class AgencySettlementRecordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TitleBarBinding2 titleBar;

    @Override
    public View getRoot() {
        return root;
    }

    public AgencySettlementRecordBinding(ConstraintLayout root, RecyclerView recyclerView,
                                         SmartRefreshLayout refreshLayout, TitleBarBinding2 titleBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public static AgencySettlementRecordBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false leaves the returned tree unattached, so
        // the caller must add getRoot() to a window or container itself.
        View rootView = inflater.inflate(R.layout.lantaren_activity_agency_settlement_record, null, false);
        // id is reassigned before each lookup, so on failure it holds the ID of the first missing
        // view. For example, if the navigation view is found but the list is not, id is left at
        // the list's ID.
        int id = R.id.navigation;
        // The navigation view is only checked for presence and is not kept in the binding.
        NavigationBarHeightView navigation = ViewBindings.findChildViewById(rootView, id);
        if (navigation != null) {
            id = R.id.rv_voice_room_agency_settlement_record_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList != null) {
                id = R.id.srl_voice_room_agency_settlement_record;
                SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
                if (srl != null) {
                    id = R.id.title_bar;
                    View titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        // The record screens cast ivBack to ImageView (the back arrow) and tvTitle to TextView.
                        TitleBarBinding2 bound = TitleBarBinding2.bindTitleLayout(titleView);
                        // Only layoutType, bgView and tvRightMenu are taken from bound. The other
                        // three views are fetched with findViewById, which yields null instead of
                        // throwing when an ID is absent.
                        TitleBarBinding2 titleBinding = new TitleBarBinding2(bound.layoutType, (ViewGroup) titleView, bound.bgView,
                                titleView.findViewById(R.id.imgTitleBack), bound.tvRightMenu, titleView.findViewById(R.id.sbv_title_bar),
                                titleView.findViewById(R.id.tvTitle));
                        return new AgencySettlementRecordBinding((ConstraintLayout) rootView, rvList, srl, titleBinding);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
