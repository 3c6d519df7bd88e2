/*
 * Shows a paged list of messages in a RecyclerView inside a SmartRefreshLayout, with a back
 * button, pull-to-refresh and load-more. The binding is assembled by hand, and views are
 * configured before the first request is sent. Each LiveData emission from the view model either
 * replaces or appends adapter data, depending on messageCount, which holds the size of the
 * previous page. The refresh layout's no-more-data state and the adapter's load-more state follow
 * the response's hasNextPage flag.
 */
package com.selrevik.module_main.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.adapter.CrystalMessageAdapter
import com.selrevik.module_main.viewModel.CrystalMessageViewModel
import app.decoration.RoundedDividerItemDecoration
import androidx.viewbinding.ViewBindings
import talnebex.PagedListBinding
import app.binding.TitleBarBinding

/**
 * @Description: 通知
 */
@Route(path = "/module_chat/activity/msg_list")
class CrystalMessageActivity : BaseActivity<PagedListBinding>() {
    companion object {
        /**
         * Sentinel for messageCount: while it holds this value, the next response replaces the
         * list instead of appending.
         */
        const val INITIAL_STATE = 0
    }

    /**
     * Set after every response to that page's size, so a page with zero items makes the following
     * response replace the whole list.
     */
    var messageCount: Int = INITIAL_STATE
    val viewModel: CrystalMessageViewModel by viewModels()
    /**
     * Created on first access; the RecyclerView and the item-click listener share this one
     * instance.
     */
    val adapter by lazy {
        CrystalMessageAdapter()
    }

    // Looks up every required child view; throws naming the first one missing from the layout.
    override fun inflateBinding(inflater: LayoutInflater): PagedListBinding {
        // Inflated with no parent, so the root's own layout params are not applied; the root must
        // be a ConstraintLayout for the cast below.
        val view = inflater.inflate(R.layout.chat_activity_crystal_message, null, false)
        var missingId = R.id.imgEmpty
        // imgEmpty and include_empty are only checked for presence and are not passed into
        // PagedListBinding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgEmpty) != null) {
            missingId = R.id.include_empty
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.include_empty) != null) {
                missingId = R.id.rv_crystal_message
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_crystal_message)
                if (recyclerView != null) {
                    missingId = R.id.srl_crystal_message
                    val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.srl_crystal_message)
                    if (refreshLayout != null) {
                        missingId = R.id.tb
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.tb)
                        if (toolbarView != null) {
                            val toolbar = TitleBarBinding.bind(toolbarView)
                            return PagedListBinding(view as ConstraintLayout, recyclerView, refreshLayout, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        val toolbar = binding.toolbar
        toolbar.backContainer.setOnClickListener(
            ActivityFinishClickListener(this, 4)
        )
        // Both refresh and load-more use separate CrystalMessageListener instances built from this
        // activity.
        binding.refreshLayout.setOnRefreshListener(
            CrystalMessageListener(this)
        )
        binding.refreshLayout.setOnLoadMoreListener(
            CrystalMessageListener(this)
        )
        adapter.setOnItemClickListener(
            CrystalMessageListener(this)
        )
    }

    override fun initData() {
        viewModel.crystalMessage.observe(this) { response ->
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
            val dataList = response?.list
            // Example: a first page of 10 items replaces the list and sets messageCount to 10, and
            // a next page of 5 is appended. An empty page appends nothing but resets messageCount
            // to 0, so the next page replaces the list.
            if (messageCount == INITIAL_STATE) {
                adapter.setNewInstance(dataList)
            } else {
                if (!dataList.isNullOrEmpty()) {
                    adapter.addData(dataList)
                }
            }
            messageCount = dataList?.size ?: 0
            // A null response counts as having no next page, so load-more is disabled.
            val hasNextPage = response?.hasNextPage ?: false
            binding.refreshLayout.setNoMoreData(!hasNextPage)
            if (hasNextPage) {
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd()
            }
            // The empty view is attached once, after the first response, so it cannot show before
            // any data has arrived.
            if (adapter.emptyLayout == null) {
                adapter.setEmptyView(R.layout.view_empty, binding.recyclerView)
            }
        }
    }

    override fun initViews() {
        resetContentLayout()
        setSystemBarsLight(false)
        binding.toolbar.titleText.text =
            getString(R.string.text_title_coin_purchase_news)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(ViewClickUtils.findFragmentActivity(this))
            adapter = this@CrystalMessageActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(
                RoundedDividerItemDecoration(
                    backgroundColor = Color.parseColor("#661F212B"),
                    dividerInset = DisplayUtils.dpToPx(this@CrystalMessageActivity, 12.0f),
                    dividerHeight = DisplayUtils.dpToPx(this@CrystalMessageActivity, 1.0f),
                    dividerColor = Color.parseColor("#1AFFFFFF"),
                    radius = DisplayUtils.dpToPx(this@CrystalMessageActivity, 12.0f)
                )
            )
        }
        // Requests the first page with messageCount still at 0; autoRefresh then plays the refresh
        // animation and fires the refresh listener.
        viewModel.getCrystalMessage(messageCount)
        binding.refreshLayout.autoRefresh()
    }

}
