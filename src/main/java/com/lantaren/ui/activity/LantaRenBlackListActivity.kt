/*
 * Shows a room's blacklist in a pull-to-refresh list. The layout is bound by hand into a
 * RefreshListBinding, the room id from the launching intent is stored on the view model, and the
 * list is fetched through it. Results reach the screen through the view model's blackList
 * LiveData, which either installs an empty view or replaces the adapter data, and every update
 * rewrites the count text from the adapter size. The adapter is public so that code outside the
 * class, such as BlackListItemRemovedAction, can remove rows and update the count. Every access to
 * binding casts it to RefreshListBinding, which holds because inflateBinding returns that type.
 */
package com.lantaren.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.RefreshListBinding2 as RefreshListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.LantaRenBlackListAdapter
import com.lantaren.ui.viewmodel.LantaRenBlackListViewModel
import app.decoration.RoundedDividerItemDecoration
import app.binding.EmptyStateBinding
import androidx.viewbinding.ViewBindings
import textformat.buildIntWithStrings

@Route(path = "/module_lantaren/activity/black_list")
class LantaRenBlackListActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<LantaRenBlackListViewModel>()
    /**
     * Public and shared: BlackListItemRemovedAction removes rows from it and reads its data size.
     */
    val adapter = LantaRenBlackListAdapter()

    /**
     * Checks the required child views in a fixed order and returns the binding only when all of
     * them are found. The first missing view ends the chain, and its resource name goes into the
     * thrown exception.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_black_list, null, false)
        // Tracks the view being looked up, so a missing one can be reported by its id
        var missingId = R.id.iv_back
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back) != null) {
            missingId = R.id.rv_voice_black_list
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_voice_black_list)
            if (recyclerView != null) {
                missingId = R.id.sl_voice_black_list
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.sl_voice_black_list)
                if (refreshLayout != null) {
                    missingId = R.id.tv_voice_black_list
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_black_list) != null) {
                        missingId = R.id.tv_voice_black_list_count
                        val countText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_black_list_count)
                        if (countText != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root has
                            // to be one.
                            return RefreshListBinding(view as ConstraintLayout, recyclerView, refreshLayout, countText)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // A missing roomId extra closes the activity at once and leaves the list unconfigured.
        val roomId = intent?.getStringExtra("roomId")
        if (roomId == null) {
            finish()
            return
        }
        viewModel.roomId = roomId
        (binding as RefreshListBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = RoundedDividerItemDecoration(
            backgroundColor = Color.parseColor("#0DFFFFFF"),
            dividerInset =  DisplayUtils.dpToPx(this, 8f),
            dividerHeight = DisplayUtils.dpToPx(this@LantaRenBlackListActivity, 1f),
            dividerColor = Color.parseColor("#1AFFFFFF"),
            radius =  DisplayUtils.dpToPx(this, 16f)
        )
        (binding as RefreshListBinding).recyclerView.addItemDecoration(dividerItemDecoration)
        (binding as RefreshListBinding).recyclerView.adapter = adapter
        // The delete listener gets the room id that was checked for null above.
        adapter.onItemChildClickListener = BlackListDeleteListener(this, roomId)
    }

    override fun initListeners() {
        (binding as RefreshListBinding).refreshLayout.setOnRefreshListener(ActivityListenerHandler(this, 0))
        viewModel.blackList.observe(this) {
            // Null and empty results both show the no-list empty view. Any other result replaces
            // the adapter data in full.
            if (it.isNullOrEmpty()) {
                adapter.setEmptyView(EmptyStateBinding.inflateNoList(layoutInflater, (binding as RefreshListBinding).recyclerView).rootView)
            } else {
                adapter.setNewData(it)
            }
            (binding as RefreshListBinding).emptyText.text = adapter.data.size.buildIntWithStrings("(", ")")
        }
    }

    override fun initData() {
        // The refresh indicator is finished as successful first, and then the result picks the
        // adapter's load-more state.
        viewModel.getBlackList { isSuccess ->
            (binding as RefreshListBinding).refreshLayout.finishRefresh(true)
            // The result is tri-state: true, false or null
            if (isSuccess == true) {
                adapter.loadMoreComplete()
            } else if (isSuccess == false) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreFail()
            }
        }
    }
}
