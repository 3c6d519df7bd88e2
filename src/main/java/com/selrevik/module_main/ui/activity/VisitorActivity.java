/*
 * Shows a paged visitor list with pull-to-refresh and load-more, with VisitorPresent as presenter
 * and this activity implementing the VisitorView methods onVisitorListLoaded and onCarInfoLoaded.
 * The header is shown or hidden by the VIP level, taken from the cached car info at start and from
 * fetched car info afterwards, and onResume fetches again while the header is visible. pageNum
 * decides how each list response is applied: only at FIRST_PAGE does it replace the rows and
 * toggle the empty view, otherwise it appends. View access goes through the RefreshFeedBinding
 * that createBinding builds.
 */
package com.selrevik.module_main.ui.activity;

import app.model2.VisitorBean;
import app.model2.VisitorListResponse;
import app.binding2.RefreshFeedBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.emicaluclator.loancalculations.R;
import com.example.common.basemvp.activity.BaseUIActivity;
import com.example.common.official.NavigationClickListener;
import com.example.common.utils.ViewUtils;
import com.example.common.widget.StatusBarView;
import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.example.module_net.response.CarInfoResponse;
import com.example.module_net.response.UserBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrevik.module_main.present.VisitorPresent;
import com.selrevik.module_main.ui.adapter.VisitorUserListAdapter;

import java.util.List;

import contract.VisitorView;
import mvp.BasePresenter;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 访客记录列表
 */

@Route(path = "/module_mine/activity/userVisitorList")
public final class VisitorActivity extends BaseUIActivity implements VisitorView
{
    /**
     * Paging starts here; onVisitorListLoaded compares pageNum with it to decide between replacing
     * and appending.
     */
    public static final int FIRST_PAGE = 0;
    /**
     * Public and mutable; its value when a response arrives, not when the request went out,
     * decides whether that response replaces or appends.
     */
    public int pageNum = FIRST_PAGE;

    /**
     * One adapter serves the activity's whole life: first-page responses replace its rows and
     * later pages append to them.
     */
    public final VisitorUserListAdapter visitorAdapter = new VisitorUserListAdapter();

    @Override
    public final ViewBinding createBinding()
    {
        // Inflated with no parent; the root is cast to ConstraintLayout when the binding is built.
        final View root = getLayoutInflater().inflate(R.layout.module_mine_activity_visitor, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = R.id.btnConfirm;
        final View btnConfirm = ViewBindings.findChildViewById(root, R.id.btnConfirm);
        if (btnConfirm != null) {
            missingId = R.id.clSbLookWorn;
            final ConstraintLayout clSbLookWorn = ViewBindings.findChildViewById(root, R.id.clSbLookWorn);
            if (clSbLookWorn != null) {
                missingId = R.id.clTitle;
                // clTitle, imgEmpty, imgTitleBack, sbv_title_bar, tvBuyTip1, tvBuyTip2 and tvSave
                // only need to exist; they are not passed to the binding.
                if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clTitle) != null) {
                    missingId = R.id.empty_view;
                    final ConstraintLayout emptyView = ViewBindings.findChildViewById(root, R.id.empty_view);
                    if (emptyView != null) {
                        missingId = R.id.flTitleBack;
                        final FrameLayout flTitleBack = ViewBindings.findChildViewById(root, R.id.flTitleBack);
                        if (flTitleBack != null) {
                            missingId = R.id.imgEmpty;
                            if ((ImageView) ViewBindings.findChildViewById(root, R.id.imgEmpty) != null) {
                                missingId = R.id.imgTitleBack;
                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.imgTitleBack) != null) {
                                    missingId = R.id.rvVisitorList;
                                    final RecyclerView rvVisitorList = ViewBindings.findChildViewById(root, R.id.rvVisitorList);
                                    if (rvVisitorList != null) {
                                        missingId = R.id.sbv_title_bar;
                                        if ((StatusBarView) ViewBindings.findChildViewById(root, R.id.sbv_title_bar) != null) {
                                            missingId = R.id.srlVisitor;
                                            final SmartRefreshLayout srlVisitor = ViewBindings.findChildViewById(root, R.id.srlVisitor);
                                            if (srlVisitor != null) {
                                                missingId = R.id.tvBuyTip1;
                                                if ((ConfirmGradientTextView) ViewBindings.findChildViewById(root, R.id.tvBuyTip1) != null) {
                                                    missingId = R.id.tvBuyTip2;
                                                    if ((ConfirmGradientTextView) ViewBindings.findChildViewById(root, R.id.tvBuyTip2) != null) {
                                                        missingId = R.id.tvSave;
                                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.tvSave) != null) {
                                                            missingId = R.id.tvTitle;
                                                            final TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
                                                            if (tvTitle != null) {
                                                                return new RefreshFeedBinding((ConstraintLayout) root,
                                                                        btnConfirm, clSbLookWorn, emptyView, flTitleBack,
                                                                        rvVisitorList, srlVisitor, tvTitle);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = root.getResources().getResourceName(missingId);
        // A layout without any of the checked ids fails here, at binding creation, with that id's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        // This activity is passed as the VisitorView; onCarInfoLoaded and onVisitorListLoaded
        // below are that interface's methods.
        return new VisitorPresent(this);
    }

    /**
     * Car info is fetched again on resume only while the header shows, which means the last known
     * VIP level was zero or unknown. Once a positive level hides the header, later resumes
     * stop fetching.
     */
    @Override
    public final void onResume() {
        super.onResume();

        //头部可见时重新请求车辆信息
        if (((RefreshFeedBinding) getBinding()).headerContainer.getVisibility() == View.VISIBLE) {
            ((VisitorPresent) getPresent()).loadCarInfo();
        }
    }

    /**
     * Uses only the cached car info for the header; a fresh fetch comes from onResume, and only
     * while the header is visible.
     */
    @Override
    public final void initViews() {
        fixContentLayout();

        setStatusBarLight(false);

        final String headerTip = this.getResources().getString(R.string.text_Visitor);
        ((RefreshFeedBinding) getBinding()).emptyText.setText(headerTip);

        ((RefreshFeedBinding) getBinding()).emptyContainer.setOnClickListener(new ActivityFinishClickListener(this, 14));

        //有数据时候 隐藏头部内容
        final CarInfoResponse carInfoResponse = UserBean.UserCacheAccessor.getCarInfo();
        // A missing car info and a null VIP level both count as 0, which keeps the header visible. For
        // example, a level of 3 hides it.
        final Integer visitorCount = carInfoResponse == null ? null : carInfoResponse.getVipLevel();
        final int carVisitorCount = visitorCount != null ? visitorCount : 0;
        if (carVisitorCount > 0)
            ((RefreshFeedBinding) getBinding()).headerContainer.setVisibility(View.GONE);
        else
            ((RefreshFeedBinding) getBinding()).headerContainer.setVisibility(View.VISIBLE);

        ((RefreshFeedBinding) getBinding()).divider.setOnClickListener(new NavigationClickListener(25));

        ((RefreshFeedBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RefreshFeedBinding) getBinding()).recyclerView.setAdapter(visitorAdapter);

        //下拉刷新 和 上拉加载更多
        ((RefreshFeedBinding) getBinding()).refreshLayout.setOnRefreshListener(new VisitorListener(this));
        // Refresh, load-more and item clicks each get their own VisitorListener, all wrapping this
        // activity; load-more is attached together with the recycler view.
        visitorAdapter.setOnLoadMoreListener(new VisitorListener(this), ((RefreshFeedBinding) getBinding()).recyclerView);
        visitorAdapter.setOnItemClickListener(new VisitorListener(this));

        ((VisitorPresent) getPresent()).loadVisitors(pageNum);
    }

    /**
     * A fetched result overrides the header choice that initViews made from the cache, and can
     * show the header again if the level comes back as 0.
     */
    @Override
    public final void onCarInfoLoaded(final CarInfoResponse carInfo) {
        final Integer visitorCount = carInfo == null ? null : carInfo.getVipLevel();
        final int count = visitorCount != null ? visitorCount : 0;
        // This uses the same rule as initViews: null info or a null VIP level means 0 and shows the
        // header. The adapter is notified in both branches, so rows rebind whenever this runs.
        if (count > 0)
        {
            ((RefreshFeedBinding) getBinding()).headerContainer.setVisibility(View.GONE);
            visitorAdapter.notifyDataSetChanged();
        }
        else
        {
            ((RefreshFeedBinding) getBinding()).headerContainer.setVisibility(View.VISIBLE);
            visitorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onVisitorListLoaded(final VisitorListResponse visitorListResponse)
    {
        // A null response is treated like a null list, except that it also counts as having no
        // next page.
        final List<VisitorBean> visitors = visitorListResponse == null ? null : visitorListResponse.getList();

        ((RefreshFeedBinding) getBinding()).refreshLayout.finishRefresh(true);

        // At FIRST_PAGE the list is replaced and the empty view toggled; any other page only
        // appends and leaves the empty view as it was. The refresh indicator above is finished for
        // every response, including load-more and null ones.
        if (pageNum == FIRST_PAGE)
        {
            // A null list keeps the adapter's current rows; a non-null list, even an empty one,
            // replaces them.
            if (visitors != null) {
                visitorAdapter.setNewData((List) visitors);
            }

            //下面的空布局是否可见 和  visitorAdapter 是否有数据 是冲突的
            if (visitors == null || visitors.isEmpty()) {
                // The recycler view and contentContainer always get opposite flags, chosen only by
                // whether the list is null or empty.
                ViewUtils.setGone(((RefreshFeedBinding) getBinding()).recyclerView, false);
                ViewUtils.setGone(((RefreshFeedBinding) getBinding()).contentContainer, true);

            } else {
                ViewUtils.setGone(((RefreshFeedBinding) getBinding()).recyclerView, true);
                ViewUtils.setGone(((RefreshFeedBinding) getBinding()).contentContainer, false);

            }
        }

        else
        {
            //加载更多
            if (visitors != null) {
                // A null list on a later page adds nothing, but the load-more state below is still
                // settled.
                visitorAdapter.addData(visitors);
            }
        }

        //如果有下一页就上拉加载更多,否则没有更多
        if (visitorListResponse != null && visitorListResponse.getHasNext()) {
            // hasNext true keeps load-more open for another page; false or a null response ends
            // it, for first and later pages alike.
            visitorAdapter.loadMoreComplete();
        } else {
            visitorAdapter.loadMoreEnd();
        }
    }
}
