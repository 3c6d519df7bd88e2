/*
 * Shows a paged, pull-to-refresh list of call records. createBinding inflates the layout and wraps
 * its list and refresh views, initData wires that list to the adapter and its listeners and asks
 * CallsPresent for the first page, and CallsPresent reports back through onCallsLoaded. The page
 * field decides whether a result replaces the list or is appended to it.
 */
package com.selrevik.module_main.ui.fragment;

import talnebex.ListRefreshBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.blankj.utilcode.util.NetworkUtils;
import com.emicaluclator.loancalculations.R;
import com.example.common.basemvp.fragment.BaseLazyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrevik.module_main.present.CallsPresent;
import com.selrevik.module_main.ui.adapter.CallsListAdapter;
import contract.CallsView;
import app.model2.CallsListResponse;
import mvp.BasePresenter;

import androidx.viewbinding.ViewBindings;

/**
 * Shown as the content of a BaseLazyFragment and, as CallsView, receives results from the
 * presenter.
 */
public final class CallsFragment extends BaseLazyFragment implements CallsView {
    public final CallsListAdapter adapter = new CallsListAdapter();
    /**
     * Starts at 0. Zero means the first page, which replaces the list; any other value appends and
     * lets a failure flag the load-more footer.
     */
    public int page;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.module_char_fragment_calls, container, false);
        // id tracks the view currently being looked up, so the exception names the first missing
        // one. If rvCallsList is found but srlCallsList is not, the message names srlCallsList.
        int id = R.id.rvCallsList;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvCallsList);
        if (recyclerView != null) {
            id = R.id.srlCallsList;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.srlCallsList);
            if (refreshLayout != null) {
                return new ListRefreshBinding((ConstraintLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter gets this fragment as its CallsView, which is how onCallsLoaded is
        // reached.
        return new CallsPresent(this);
    }

    @Override
    public final void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((ListRefreshBinding) getBinding()).recyclerView.setLayoutManager(layoutManager);
        ((ListRefreshBinding) getBinding()).recyclerView.setAdapter(adapter);
        //设置刷新监听
        ((ListRefreshBinding) getBinding()).refreshLayout.setOnRefreshListener(new CallsFragmentListener(this));
        //设置上拉加载监听
        adapter.setOnLoadMoreListener(new CallsFragmentListener(this), ((ListRefreshBinding) getBinding()).recyclerView);
        //启动加载通话记录
        ((CallsPresent) getPresenter()).loadCallsList(page);
        //设置空的点击回调
        adapter.setOnItemClickListener(new FragmentCallbacks());
        //设置列表点击
        adapter.setOnItemChildClickListener(new CallsFragmentListener(this));
    }

    /**
     * A null response is handled as a failed load. The refresh spinner is stopped first, whatever
     * the outcome.
     */
    @Override
    public final void onCallsLoaded(CallsListResponse callsListResponse) {
        ((ListRefreshBinding) getBinding()).refreshLayout.finishRefresh(true);
        if (callsListResponse != null) {
            if (page == 0) {
                adapter.setNewData(callsListResponse.getList());

                // Only an empty first page shows the empty view; an empty later page simply
                // appends nothing.
                if (callsListResponse.getList().isEmpty()) {
                    adapter.setEmptyView(((ListRefreshBinding) getBinding()).recyclerView, R.layout.view_empty);
                }
            } else {
                adapter.addData(callsListResponse.getList());
            }
            // loadMoreComplete leaves load-more armed for the next page, while loadMoreEnd shows
            // the end of the list.
            if (callsListResponse.getHasMore()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // On the first page there is no load-more footer to mark as failed.
            if (page != 0) {
                adapter.loadMoreFail();
            }

            // The placeholder is only needed when nothing is shown at all. It tells "no records"
            // apart from "no network" by checking connectivity at the moment of the failure.
            if (adapter.getData().size() == 0) {
                if (NetworkUtils.isConnected()) {
                    adapter.setEmptyView(((ListRefreshBinding) getBinding()).recyclerView, R.layout.view_empty);
                } else {
                    adapter.setEmptyView(((ListRefreshBinding) getBinding()).recyclerView, R.layout.view_no_net);
                }
            }
        }
    }

    /**
     * Left empty because the first load is already started in initData.
     */
    @Override
    public final void onLazyLoad() {
    }
}
