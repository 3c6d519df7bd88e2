/*
 * Shows a paged list of users on a pull-to-refresh screen, with a title bar above it and load-more
 * at the end of the list. createBinding binds the layout by hand. initViews sets up the title bar
 * and list, then asks BlackListPresent for the page at pageIndex. The presenter answers through
 * showUserList, which replaces or appends rows depending on pageIndex and picks between the empty
 * and no-network placeholders. removeItem drops one row and falls back to the empty layout once
 * none are left.
 */
package com.selrevik.module_main.ui.activity

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBarBinding
import app.binding2.RefreshListBinding
import app.model2.UserListResponse
import contract.BlackListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.ColorUtils
import com.example.common.utils.DisplayUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selrevik.module_main.present.BlackListPresent
import com.selrevik.module_main.ui.adapter.BlackListAdapter
import androidx.viewbinding.ViewBindings

@Route(path = "/module_mine/activity/blackList")
class BlackListActivity : BaseUIActivity<BlackListPresent, RefreshListBinding>(), BlackListView {

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    /**
     * The page the presenter is asked for; showUserList treats DEFAULT_PAGE_INDEX (0) as a fresh
     * load that replaces the list, and any other value as a page to append.
     */
    var pageIndex = DEFAULT_PAGE_INDEX

    /**
     * Created together with the activity, so initRecyclerView, showUserList and removeItem all
     * work on the same data set.
     */
    val adapter: BlackListAdapter = BlackListAdapter()

    override fun createBinding(): RefreshListBinding {
        val view = layoutInflater.inflate(R.layout.module_mine_activity_black_list, null, false)
        // Set before each lookup so that, when one comes back null, the exception names that view;
        // with the title found but rvUserList absent, the error reports rvUserList.
        var missingId = R.id.includedBlackListTitle
        val titleView = ViewBindings.findChildViewById(view, R.id.includedBlackListTitle) as View?
        if (titleView != null) {
            val titleBar = TitleBarBinding.bind(titleView)
            missingId = R.id.rvUserList
            val recyclerView = ViewBindings.findChildViewById(view, R.id.rvUserList) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.srlUserList
                val refreshLayout =
                    ViewBindings.findChildViewById(view, R.id.srlUserList) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    // Only reached when all three views were found. The root is cast to
                    // LinearLayout, so a layout with a different root type fails here with a
                    // ClassCastException.
                    return RefreshListBinding(view as LinearLayout, titleBar, recyclerView, refreshLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun initViews() {
        fixContentLayout()

        initTitleBar()
        // The list and its listeners are ready before the load request that follows, so the
        // presenter's answer always has an adapter to fill.
        initRecyclerView()

        (present as BlackListPresent).loadBlackList(pageIndex)
    }

    private fun initTitleBar() {
        (binding as RefreshListBinding).titleBar.apply {

            titleText.apply {
                // Line breaks in the string resource are removed so the title stays on one line.
                text = resources.getString(R.string.text_black_list).replace("\n", "")
                setTextColor(ColorUtils.getColor2(R.color.color_white, this@BlackListActivity))
            }

            titleContainer.setBackgroundColor(ColorUtils.getColor2(R.color.transparent, this@BlackListActivity))
            statusBar.setBackgroundColor(ColorUtils.getColor2(R.color.transparent, this@BlackListActivity))
            backContainer.setOnClickListener(ActivityFinishClickListener(this@BlackListActivity, 1))
            backImage.setImageResource(R.mipmap.icon_white_back)
        }
    }


    private fun initRecyclerView() {
        (binding as RefreshListBinding).recyclerView.apply {
            val linerLayoutManager = LinearLayoutManager(this@BlackListActivity)
            layoutManager = linerLayoutManager
            adapter = this@BlackListActivity.adapter
            val dividerItemDecoration =
                object : RecyclerView.ItemDecoration() {

                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        val position = parent.getChildAdapterPosition(view)
                        // Only the row at adapter position 0 gets an 8 dp top gap.
                        // DEFAULT_PAGE_INDEX serves here only as the value 0, so every later row
                        // gets no top offset.
                        if (position == DEFAULT_PAGE_INDEX) {
                            outRect.top = DisplayUtils.dpToPx(this@BlackListActivity, 8f)
                        } else {
                            outRect.top = DEFAULT_PAGE_INDEX
                        }
                    }
                }
            addItemDecoration(dividerItemDecoration)

        }
        (binding as RefreshListBinding).refreshLayout.apply {
            // The same listener type handles pull-to-refresh, load-more and item child clicks,
            // with a separate instance bound to this activity for each.
            setOnRefreshListener(BlackListRefreshListener(this@BlackListActivity))
        }
        adapter.apply {
            setOnLoadMoreListener(BlackListRefreshListener(this@BlackListActivity), (binding as RefreshListBinding).recyclerView)
            onItemChildClickListener = BlackListRefreshListener(this@BlackListActivity)
        }
    }

    override fun createPresenter(): BlackListPresent {
        return BlackListPresent(this)
    }

    override fun showUserList(response: UserListResponse?) {
        (binding as RefreshListBinding).refreshLayout.finishRefresh(true)
        // A non-null response fills the list; a null one is handled after the elvis operator as a
        // failed load. The refresh indicator has already been stopped in either case.
        response?.let {
            // On the first page the rows are replaced, and a null or empty list also shows the
            // empty layout; a list of size 0 leaves an empty adapter showing view_empty.
            if (pageIndex == DEFAULT_PAGE_INDEX) {
                adapter.setNewData(response.list?.toMutableList<Any>())
                if (response.list == null || response.list?.size == 0) {
                    adapter.setEmptyView((binding as RefreshListBinding).recyclerView, R.layout.view_empty)
                }
            } else {
                // Later pages append. A null list adds nothing but still updates the load-more
                // state below.
                response.list?.let { adapter.addData(it) }
            }
            // hasMore decides whether the adapter may ask for another page (loadMoreComplete) or
            // shows that the end was reached (loadMoreEnd).
            if (response.hasMore) {
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd()
            }
        } ?: let {
            //异常
            if (pageIndex != DEFAULT_PAGE_INDEX) adapter.loadMoreFail()
            // The placeholder appears only when no rows are shown yet, so a failed later page
            // keeps the rows already loaded. The network check picks view_no_net when offline and
            // view_empty otherwise.
            if (adapter.data.size == 0) {
                if (NetworkUtils.isConnected()) {
                    adapter.setEmptyView((binding as RefreshListBinding).recyclerView, R.layout.view_empty)
                } else {
                    adapter.setEmptyView((binding as RefreshListBinding).recyclerView, R.layout.view_no_net)
                }
            }
        }
    }

    override fun removeItem(position: Int) {
        adapter.remove(position)
        // Removing the last row swaps in the same empty layout that an empty first page shows.
        if (adapter.data.size == 0) {
            adapter.setEmptyView((binding as RefreshListBinding).recyclerView, R.layout.view_empty)
        }
    }

}
