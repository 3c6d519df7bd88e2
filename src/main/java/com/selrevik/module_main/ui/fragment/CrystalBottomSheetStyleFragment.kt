/*
 * Shows a paged message list in a dialog. The view model's crystalMessage LiveData fills the
 * adapter, and CrystalBottomSheetListener receives item clicks, pull-to-refresh and load-more
 * events. page holds the number of items shown and is passed to getCrystalMessage. A result for
 * page 0 replaces the list; any other result is appended.
 */
package com.selrevik.module_main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import talnebex.MessageListBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.selrevik.module_main.ui.adapter.BottomSheetStyleCrystalMsgAdapter
import com.selrevik.module_main.viewModel.CrystalMessageViewModel

class CrystalBottomSheetStyleFragment : BaseDialogFragment<ViewBinding>() {
    // Offset of the next request: the number of items already loaded
    var page = 0
    val adapter = BottomSheetStyleCrystalMsgAdapter()
    val viewModel: CrystalMessageViewModel by viewModels()
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        return MessageListBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        (binding as MessageListBinding).messageList.layoutManager = layoutManager
        (binding as MessageListBinding).messageList.adapter = adapter
        adapter.bindToRecyclerView((binding as MessageListBinding).messageList)
        adapter.isFirstOnly(true)
        adapter.setEmptyView(R.layout.view_empty, (binding as MessageListBinding).messageList)
        adapter.onItemClickListener = CrystalBottomSheetListener(this)
        (binding as MessageListBinding).refreshLayout.setOnRefreshListener(CrystalBottomSheetListener(this))
        (binding as MessageListBinding).refreshLayout.setOnLoadMoreListener(CrystalBottomSheetListener(this))
        // One observer serves both refresh and load-more, so every emission stops both indicators.
        viewModel.crystalMessage.observe(this) {
            (binding as MessageListBinding).refreshLayout.finishRefresh(true)
            (binding as MessageListBinding).refreshLayout.finishLoadMore(true)
            // Page 0 means a first load or refresh, so the whole list is replaced. Otherwise a
            // non-null list is appended, and a null response adds nothing.
            if (page == 0) {
                adapter.setNewData(it?.list)
            } else {
                it?.list?.let { adapter.addData(it) }
            }
            // Example: 20 items, then 15 more, makes page 35. The next request then starts at
            // offset 35.
            page = adapter.data.size
            // A null response counts as no next page, which turns off load-more.
            val hasNext = it?.hasNextPage ?: false
            (binding as MessageListBinding).refreshLayout.setEnableLoadMore(hasNext)
            if (!hasNext) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
        // The first request uses page 0, so its result replaces the adapter's data.
        viewModel.getCrystalMessage(page)
    }
}
