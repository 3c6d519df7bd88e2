/*
 * Shows salary advance records in a pull-to-refresh list backed by SalaryAdvanceRecordViewModel,
 * whose LiveData drives the screen. Records fill the adapter and switch between the list and the
 * empty layout. isLoading and hasMore decide when the refresh spinners stop and which gestures are
 * allowed. Gestures go through SalaryAdvanceRefreshListener back to viewModel.load.
 */
package com.lantaren.ui.activity.agency.withdraw

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.withdraw.SalaryAdvanceRecordAdapter
import com.lantaren.ui.viewmodel.agency.SalaryAdvanceRecordViewModel
import app.lantaren.binding.WithdrawRecordBinding
import font.FontLoader

/**
 * 工资预支记录页。
 */
@Route(path = "/module_lantaren/activity/salary_advance_record")
class SalaryAdvanceRecordActivity: BaseActivity<ViewBinding>() {
    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Scoped with viewModels(), so loaded records outlive a configuration change and initData can
     * skip refetching.
     */
    val viewModel: SalaryAdvanceRecordViewModel by viewModels()
    val adapter = SalaryAdvanceRecordAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return WithdrawRecordBinding.inflate(inflater)
    }

    /**
     * Two separate listener instances are registered, but they hold no state of their own, so each
     * just forwards to the same view model.
     */
    override fun initListeners() {
        (binding as WithdrawRecordBinding).refreshLayout.setOnRefreshListener(SalaryAdvanceRefreshListener(this))
        (binding as WithdrawRecordBinding).refreshLayout.setOnLoadMoreListener(SalaryAdvanceRefreshListener(this))
    }

    override fun initData() {
        // A null or empty record list triggers the first load, as on first open, while a recreated
        // activity that still holds rows does not refetch.
        if (viewModel.records.value.isNullOrEmpty()) {
            viewModel.load(true)
        }
    }

    override fun initViews() {
        resetContentLayout()
        ((binding as WithdrawRecordBinding).titleBar.title as TextView).setText(com.emicaluclator.loancalculations.R.string.lantaren_advance_record_title)
        ((binding as WithdrawRecordBinding).titleBar.title as TextView).typeface = FontLoader.load(com.emicaluclator.loancalculations.R.font.noto_serif_bold, this)

        val layoutManager = LinearLayoutManager(this)
        (binding as WithdrawRecordBinding).recordList.layoutManager = layoutManager
        (binding as WithdrawRecordBinding).recordList.adapter = adapter

        // Each emission replaces the adapter data with a mutable copy, and an empty list hides
        // recordList and shows emptyLayout.
        viewModel.records.observe(this) {
            adapter.setNewData(it.toMutableList())
            (binding as WithdrawRecordBinding).recordList.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            (binding as WithdrawRecordBinding).emptyLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        // Load-more needs both "not loading" and "hasMore true", and this observer and the hasMore
        // observer each re-read the other value, so whichever changes last sets the final state.
        viewModel.isLoading.observe(this) {
            // Null counts as not loading, so both spinners are finished once the load ends.
            if (it != true) {
                (binding as WithdrawRecordBinding).refreshLayout.finishRefresh(true)
                (binding as WithdrawRecordBinding).refreshLayout.finishLoadMore(true)
            }
            (binding as WithdrawRecordBinding).refreshLayout.setEnableRefresh(it != true)
            (binding as WithdrawRecordBinding).refreshLayout.setEnableLoadMore(it != true && viewModel.hasMore.value == true)
        }
        viewModel.hasMore.observe(this) {
            (binding as WithdrawRecordBinding).refreshLayout.setEnableLoadMore(it == true && viewModel.isLoading.value != true)
        }
    }

    /**
     * The adapter is detached before super.onDestroy so the RecyclerView drops its reference to
     * it.
     */
    override fun onDestroy() {
        (binding as WithdrawRecordBinding).recordList.adapter = null
        super.onDestroy()
    }
}
