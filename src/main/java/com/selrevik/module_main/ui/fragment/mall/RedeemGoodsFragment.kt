/*
 * Shows one category of redeemable goods in a three-column grid, fed page by page from
 * MallViewModel. initViews must run first: it reads the category from the "type" argument, sets up
 * the grid, the empty view and the observer on exchangeItemPage. loadData then asks for page 0 of
 * that category. Each page that arrives is mapped to MallBean rows and either replaces the
 * adapter's data or is appended to it, depending on the shared page field. Refresh, load-more and
 * item clicks are all routed to separate RedeemGoodsListener instances that hold this fragment.
 */
package com.selrevik.module_main.ui.fragment.mall

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding2.MallGoodsFragmentBinding as RedeemGoodsBinding
import databinding.GoodsItemBinding as RedeemGoodsItemBinding
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.MallBean
import com.net.retrofit.bean.Price
import com.ss.bytertc.engine.video.impl.abzjqhgw_2
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.contract.ResourceGoodsType
import com.selrevik.module_main.ui.adapter.MallGoodsItemDecoration
import com.selrevik.module_main.ui.adapter.RedeemGoodsAdapter
import com.selrevik.module_main.ui.viewmodel.MallViewModel
import app.model.PointMallExchangeItem as ExchangeResourceItem

class RedeemGoodsFragment : BaseFragment<RedeemGoodsBinding>() {
    var previousBinding: RedeemGoodsItemBinding? = null
    var goodsType: ResourceGoodsType? = null
    /**
     * Read by the observer to choose between replacing and appending; in this class only loadData
     * sets it, always to 0.
     */
    var page: Int = 0
    val mallViewModel: MallViewModel by viewModels()
    val adapter = RedeemGoodsAdapter()

    override fun loadData() {
        // The first page of this type (refresh is turned off, so autoRefresh in onResume does not ask for it).
        goodsType?.let {
            page = 0
            mallViewModel.getPointMallExchangeItemPage(page, it.typeCode)
        }
    }

    override fun initViews() {
        // The as? cast gives null for a missing argument or one of another type, and the fragment
        // then closes its activity instead of building the list.
        val type = arguments?.getSerializable("type") as? ResourceGoodsType;
        if (type == null) {
            this.activity?.finish();
            return
        }
        goodsType = type
        (this.binding as RedeemGoodsBinding).apply {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.addItemDecoration(MallGoodsItemDecoration(adapter))
            recyclerView.adapter = adapter;
            adapter.setEmptyView(R.layout.view_empty, recyclerView);
        }
        mallViewModel.exchangeItemPage.observe(viewLifecycleOwner) {
            // A null page is treated as an empty list, so the adapter is still updated and
            // load-more still ends.
            val dataList: List<ExchangeResourceItem> = it?.list ?: emptyList();
            var mallList = dataList.map { item ->
                val priceList = (item.priceList ?: emptyList()).map { item ->
                    Price(
                        item.day?.toString(),
                        null,
                        item.price,
                        false,
                        0,
                        null,
                        null,
                        null,
                    )
                }.ifEmpty {
                    // When priceList is null or empty, a single Price carrying goldRequiredPoint
                    // stands in, so every row has at least one price.
                    listOf(Price(
                        null,
                        null,
                        item.goldRequiredPoint,
                        false,
                        0,
                        null,
                        null,
                        null,
                    ))
                }
                // The item id fills both id and userResourceUnlockId, and resourceName fills both
                // name fields.
                MallBean(
                    id = item.id?.toString(),
                    type = item.type,
                    userResourceUnlockId = item.id?.toString(),
                    userResourceName = item.resourceName,
                    priceList = priceList,
                    resourceName = item.resourceName,
                    userResourceUrl = item.resourceUrl,
                    thumbnailUrl = item.thumbnailUrl,
                    supportGift = item.supportGift,
                    goldRequiredPoint = item.goldRequiredPoint,
                )
            };
            // A null hasNext counts as false, so a page of nine items with hasNext null still ends
            // load-more.
            val isNoMore = it?.list.isNullOrEmpty() || it?.hasNext != true;
            if (page == 0) {
                // The empty view is attached again only if the adapter has none; setNewData then
                // drops any rows already shown.
                if (mallList.isEmpty() && adapter.emptyView == null) {
                    adapter.setEmptyView(
                        (binding as RedeemGoodsBinding).recyclerView,
                        R.layout.view_empty
                    );
                }
                adapter.setNewData(mallList)
            } else {
                // Later pages are appended only when they hold rows, so an empty page leaves the
                // list as it is.
                if (mallList.isNotEmpty()) {
                    adapter.addData(mallList)
                }
            }
            (binding as RedeemGoodsBinding).refreshLayout.finishRefresh(true)
            if (isNoMore) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    override fun initListeners() {
        (this.binding as RedeemGoodsBinding).apply {
            // Pull-to-refresh is turned off, but the listener is still set, so a programmatic
            // refresh still reaches it.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnRefreshListener(RedeemGoodsListener(this@RedeemGoodsFragment));
            this@RedeemGoodsFragment.adapter.apply {
                setOnLoadMoreListener(RedeemGoodsListener(this@RedeemGoodsFragment), recyclerView);
                setOnItemClickListener(RedeemGoodsListener(this@RedeemGoodsFragment))
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): RedeemGoodsBinding {
        return RedeemGoodsBinding.inflate(inflater)
    }

    var selectedPosition = -1;

    var isFirstResume = true;
    override fun onResume() {
        super.onResume()
        // The check repeats on each resume until refreshLayout.autoRefresh() returns true once; after
        // that it is never called again.
        if (isFirstResume) {
            // isFirstResume stays true while autoRefresh returns false.
            isFirstResume = !(binding as RedeemGoodsBinding).refreshLayout.autoRefresh()
        }
        (binding as RedeemGoodsBinding).refreshLayout.post(abzjqhgw_2(this, 17))
    }

    companion object
}
