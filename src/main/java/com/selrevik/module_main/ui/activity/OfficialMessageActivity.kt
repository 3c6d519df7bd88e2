/*
 * Shows a refreshable, paged list of official messages under a title bar. inflateBinding builds
 * the binding by hand, checking every required child view before wrapping it. initViews sets up
 * the list, sends a mark-read request and starts a refresh. initListeners routes refresh,
 * load-more and item clicks to OfficialMessageClickListener objects. The observer in initData
 * fills the adapter from viewModel.officialMessage, replacing the rows or appending to them
 * depending on page.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.TitleBarBinding
import talnebex.PagedListNavBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.net.retrofit.http.RetrofitManager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.adapter.OfficialMessageAdapter
import com.selrevik.module_main.viewModel.OfficialMessageViewModel
import androidx.viewbinding.ViewBindings
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

/**
 * ARouter registers the screen under this path, so other modules open it by this route string.
 */
@Route(path = "/module_chat/activity/chatOfficialMessage")
class OfficialMessageActivity : BaseActivity<PagedListNavBinding>() {
    companion object {
        const val INITIAL_PAGE: Int = 0
    }

    /**
     * Its value when a result arrives decides whether the rows are replaced or appended; this
     * class only reads it.
     */
    var page = INITIAL_PAGE

    val viewModel: OfficialMessageViewModel by viewModels()

    val officialMessageAdapter: OfficialMessageAdapter by lazy { OfficialMessageAdapter() }

    /**
     * Each required child is checked in turn, and the first missing one stops the chain. For
     * example, if imgEmpty and include_empty exist but rv_official_message does not, id names
     * rv_official_message in the exception.
     */
    override fun inflateBinding(inflater: LayoutInflater): PagedListNavBinding {
        val view = inflater.inflate(R.layout.chat_activity_official_message, null, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.imgEmpty
        // imgEmpty and include_empty are only checked to exist and are not stored in the binding.
        if ((ViewBindings.findChildViewById(view, R.id.imgEmpty) as ImageView?) != null) {
            id = R.id.include_empty
            if ((ViewBindings.findChildViewById(view, R.id.include_empty) as ConstraintLayout?) != null) {
                id = R.id.rv_official_message
                val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_official_message) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.srl_official_message
                    val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_official_message) as SmartRefreshLayout?
                    if (refreshLayout != null) {
                        id = R.id.tb
                        val titleBar = ViewBindings.findChildViewById<View>(view, R.id.tb)
                        if (titleBar != null) {
                            val toolbar = TitleBarBinding.bind(titleBar)
                            // The root must be a ConstraintLayout, or the cast throws.
                            return PagedListNavBinding(view as ConstraintLayout, recyclerView, refreshLayout, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        resetContentLayout()
        setSystemBarsLight(false)

        binding.toolbar.titleText.text = getText(R.string.chat_notification_official_title)

        val rv = binding.recyclerView
        rv.layoutManager = LinearLayoutManager(ViewClickUtils.findFragmentActivity(rv))
        rv.adapter = officialMessageAdapter
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The response is not used; the subscription is tied to viewModel.disposables so it is
        // disposed with the view model.
        RetrofitManager2.getApiService().markNotifyRead(4)
            .subscribeRequest()
            .addTo(viewModel.disposables)
        // This shows the refresh header and calls whichever refresh listener is registered by
        // then.
        binding.refreshLayout.autoRefresh()
    }

    override fun initListeners() {
        binding.toolbar.backContainer.setOnClickListener(ActivityFinishClickListener(this, 7))

        binding.refreshLayout.setOnRefreshListener(OfficialMessageClickListener(this))

        officialMessageAdapter.setOnLoadMoreListener(OfficialMessageClickListener(this), binding.recyclerView)
        officialMessageAdapter.onItemClickListener = OfficialMessageClickListener(this)
    }

    override fun initData() {
        viewModel.officialMessage.observe(this) { officialNotifyPage ->
            binding.refreshLayout.finishRefresh(true)
            val list = officialNotifyPage?.list
            // On the initial page the rows are replaced even by a null list, which clears them; an
            // empty later page leaves them unchanged.
            if (page == INITIAL_PAGE){
                officialMessageAdapter.setNewData(list)
            }else if(!list.isNullOrEmpty()){
                officialMessageAdapter.addData(list)
            }
            // More loading continues only when hasNextPage is anything other than false and
            // this page returned items. A null page also ends loading, because its list is null.
            if (officialNotifyPage?.hasNextPage != false && !list.isNullOrEmpty()){
                //加载更多
                officialMessageAdapter.loadMoreComplete()
            }else{
                officialMessageAdapter.loadMoreEnd()
            }
            // The empty layout is attached once, after the first result, so it does not show
            // before any data has arrived.
            if (officialMessageAdapter.emptyView == null){
                officialMessageAdapter.setEmptyView(binding.recyclerView, R.layout.view_empty)
            }
        }
    }
}
