/*
 * Shows a pull-to-refresh list of member settlement records with a back button. initViews runs
 * router injection, styles the title bar, attaches the adapter, disables load-more and sets the
 * refresh listener. initData observes memberSettlementRecords and only then triggers an automatic
 * refresh. Each delivery stops the spinner and replaces the rows. Unlike the master-record screen,
 * this one has no item clicks and no settlement-result handling.
 */
package com.lantaren.ui.activity.agency.settlement

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.AgencySettlementOtherRecordAdapter
import com.lantaren.ui.viewmodel.AgencySettlementRecordViewModel
import app.binding.EmptyViewBinding
import app.lantaren.binding.AgencySettlementRecordBinding as RecordListBinding
import app.lantaren.click.RoomClickDispatcher
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

// 显示成员结算记录
@Route(path = "/module_lantaren/activity/agency_settlement_other_record")
class AgencySettlementOtherRecordActivity : BaseActivity<ViewBinding>() {

    val viewModel: AgencySettlementRecordViewModel by viewModels()

    /**
     * This adapter is private to this screen and is filled only by the memberSettlementRecords
     * observer.
     */
    private val recordAdapter = AgencySettlementOtherRecordAdapter()

    override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return RecordListBinding.inflate(inflater)
    }

    /**
     * Only the back button is wired here. The refresh listener is attached in initViews.
     */
    override fun initListeners() {
        ((binding as RecordListBinding).titleBar.ivBack as ImageView).setOnClickListener(RoomClickDispatcher(this, 19))
    }

    /**
     * The observer is registered before autoRefresh, so it is already in place when the refreshed
     * records arrive.
     */
    override fun initData() {
        //成员结算记录
        viewModel.memberSettlementRecords.observe(this) { data ->
            (binding as RecordListBinding).refreshLayout.finishRefresh(true)
            recordAdapter.setList(data)
            // The empty view is inflated once, on the first delivery, and then kept for every
            // later refresh.
            if (recordAdapter.emptyLayout == null) {
                val emptyViewBinding = EmptyViewBinding.inflate(layoutInflater, (binding as RecordListBinding).recyclerView)
                recordAdapter.setEmptyView(emptyViewBinding.root)
            }
        }
        (binding as RecordListBinding).refreshLayout.autoRefresh()
    }

    override fun initViews() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)

        setSystemBarsLight(true)
        resetContentLayout()

        (binding as RecordListBinding).apply {
            titleBar.apply {
                (ivBack as ImageView).setColorFilter(resources.getColor(R.color.color_voice_white))
                (tvTitle as TextView).apply {
                    setTextColor(this@AgencySettlementOtherRecordActivity.resources.getColor(R.color.color_voice_white))
                    text = getString(R.string.lantaren_text_history_salary_record)
                }
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = recordAdapter
            }
            // setEnableLoadMore returns the layout, which lets the refresh listener be chained
            // onto the same call.
            refreshLayout.setEnableLoadMore(false)
                .setOnRefreshListener(com.google.android.exoplayer2.video.abzjqhgw_2(this@AgencySettlementOtherRecordActivity, 13))
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
