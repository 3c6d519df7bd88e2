/*
 * Shows a paged list of withdraw records. Pull-to-refresh and load-more both go to
 * AgencyWithdrawRefreshListener. Each result from viewModel.withdrawRecord stops both indicators,
 * either replaces or appends rows depending on loadedCount, and then toggles between the list and
 * the empty layout. For a result to replace the list, loadedCount must be back at 0 before the
 * request is made.
 */
package com.lantaren.ui.activity.agency.withdraw

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.WithdrawRecordBinding
import app.lantaren.click.RoomClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.withdraw.WithdrawRecordAdapter
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM

@Route(path = "/module_lantaren/activity/withdraw_record")
class AgencyWithdrawRecordActivity: BaseActivity<ViewBinding>() {
    val viewModel: AgencyMemberWithdrawVM by viewModels()
    private val adapter = WithdrawRecordAdapter()
    /**
     * Number of records shown so far, which is also the offset of the next page. For example,
     * pages of 20 and then 15 records leave it at 35.
     */
    var loadedCount = 0

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return WithdrawRecordBinding.inflate(inflater)
    }

    override fun initListeners() {
        binding().recordList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AgencyWithdrawRecordActivity.adapter
        }

        binding().refreshLayout.setOnRefreshListener(AgencyWithdrawRefreshListener(this))
        binding().refreshLayout.setOnLoadMoreListener(AgencyWithdrawRefreshListener(this))

        viewModel.withdrawRecord.observe(this) {
            binding().refreshLayout.apply{
                // Both indicators are finished because the observer cannot tell which gesture
                // started the load.
                finishRefresh(true)
                finishLoadMore(true)
            }

            // A null result on the first page clears the list. On later pages the existing rows
            // and loadedCount are kept as they are.
            if(it == null) {
                if(loadedCount == INITIAL_PAGE) {
                    adapter.setNewData(arrayListOf())
                    updateEmptyView()
                }
            } else {
                val items = it.recordList ?: emptyList()

                if(loadedCount == INITIAL_PAGE) adapter.setNewData(items.toMutableList())
                else adapter.addData(items)

                // When hasNext is false, further load-more is turned off until resetNoMoreData is
                // called.
                binding().refreshLayout.setNoMoreData(!it.hasNext)

                // An empty page adds 0, so the next request repeats the same offset.
                loadedCount += items.size
                updateEmptyView()
            }
        }
    }

    private fun updateEmptyView(){
        if(adapter.data.isEmpty()) {
            binding().recordList.visibility = View.GONE
            binding().emptyLayout.visibility = View.VISIBLE
        } else {
            binding().recordList.visibility = View.VISIBLE
            binding().emptyLayout.visibility = View.GONE
        }
    }

    override fun initData() {
        // Re-enables load-more in case an earlier result had set the no-more-data state.
        binding().refreshLayout.resetNoMoreData()
    }

    override fun initViews() {
        (binding().titleBar.tooltipTextView as TextView).text = getString(R.string.lantaren_text_withdraw_record)

        (binding().titleBar.arrowUpView as ImageButton).setOnClickListener(RoomClickDispatcher(
            this,
            20
        ))
    }

    /**
     * Casts the generic base binding and throws if inflateBinding returned another type.
     */
    private fun binding() = binding as WithdrawRecordBinding

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
