/*
 * Shows a three-column grid of mall goods for the goods type passed in the fragment arguments,
 * loaded page by page through MallViewModel. initViews must run first: it reads the type (or
 * finishes the activity), wires the grid and adapter, and observes mallHeadWear. Every onResume
 * posts loadData, which resets pageIndex to 0 and asks for the first page. The observer replaces
 * the list when pageIndex is 0 and appends otherwise, then tells the adapter whether more pages
 * remain. Refresh, load-more and item-click events go to MallGoodsListener instances that hold
 * this fragment.
 */
package com.selrevik.module_main.ui.fragment.mall

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import databinding.FragmentMallGoodsBinding
import databinding.GoodsItemBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.contract.ResourceGoodsType
import com.selrevik.module_main.ui.adapter.MallGoodsAdapter
import com.selrevik.module_main.ui.adapter.MallGoodsItemDecoration
import com.selrevik.module_main.ui.viewmodel.MallViewModel

class MallGoodsFragment : BaseFragment<FragmentMallGoodsBinding>(){

    companion object
    var itemBinding: GoodsItemBinding? = null
    var goodsType: ResourceGoodsType? = null
    var pageIndex: Int = 0
    val viewModel: MallViewModel by viewModels()
    val adapter = MallGoodsAdapter()
    var selectedPosition = -1
    /**
     * Cleared at most once: it stays true only while the refresh layout is refreshing during a
     * resume.
     */
    private var firstResume = true

    override fun loadData() {
        // The first page of this type (onResume posts this each time the page shows).
        goodsType?.let {
            pageIndex = 0
            viewModel.getMallHeadWearList(pageIndex, it.typeCode)
        }
    }

    override fun initViews() {
        val args = arguments
        // A missing argument, or one that is not a ResourceGoodsType, casts to null, and the host
        // activity is closed.
        val goodsType = args?.getSerializable("type") as? ResourceGoodsType
        if (goodsType == null) {
            activity?.finish()
            return
        }
        this.goodsType = goodsType
        with(binding as FragmentMallGoodsBinding) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            val decoration = MallGoodsItemDecoration(adapter)
            recyclerView.addItemDecoration(decoration)
            recyclerView.adapter = adapter
            adapter.setEmptyView(recyclerView, R.layout.view_empty)
        }
        viewModel.mallHeadWear.observe(viewLifecycleOwner) {
            val data = it?.list
            // Both a non-empty list and hasNext == true are needed, so an empty page with hasNext
            // true still ends paging.
            val hasMore = !it?.list.isNullOrEmpty() && it?.hasNext == true
            if (pageIndex == 0) {
                if (data.isNullOrEmpty() && adapter.emptyView == null) {
                    // Re-attaches the empty view only if the adapter has lost it, so an empty
                    // first page still shows the placeholder.
                    adapter.setEmptyView(R.layout.view_empty, (binding as FragmentMallGoodsBinding).recyclerView)
                }
                adapter.setNewData(data)
            } else {
                if (!data.isNullOrEmpty()) {
                    adapter.addData(data)
                }
            }
            (binding as FragmentMallGoodsBinding).refreshLayout.finishRefresh(true)
            if (!hasMore) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    override fun initListeners() {
        with(binding as FragmentMallGoodsBinding) {
            // Pull-to-refresh is switched off, though a listener is still attached.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setOnRefreshListener(MallGoodsListener(this@MallGoodsFragment))
            adapter.setOnLoadMoreListener(MallGoodsListener(this@MallGoodsFragment), recyclerView)
            adapter.setOnItemClickListener(MallGoodsListener(this@MallGoodsFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = !(binding as FragmentMallGoodsBinding).refreshLayout.isRefreshing
        }
        (binding as FragmentMallGoodsBinding).refreshLayout.post { loadData() }
    }


    override fun inflateBinding(inflater: LayoutInflater): FragmentMallGoodsBinding {
        return FragmentMallGoodsBinding.inflate(inflater)
    }
}
