/*
 * Shows the first-recharge offer as a horizontal list of price tiers above a three-column grid of
 * the awards for the selected tier. initViews builds both adapters, fetches the data and
 * preselects the first tier. The price click listener then switches the grid to the tapped tier.
 * selectedPosition is the index that both paths read.
 */
package com.example.common.official

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FirstChargeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.example.common.utils.ScreenUtil
import com.example.common.view.dialog.FirstChargeGiftAdapter
import com.example.common.view.dialog.FirstChargePriceAdapter
import com.net.retrofit.bean.FirstRechargeResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseFragment
import kotlin.reflect.subscribeRequest
import app.model2.ApiResponse
import io.reactivex.rxkotlin.addTo

/**
 * 官方首充页面
 */
@Route(path = "/module_common/fragment/Official_first_charge")
class OfficialFirstChargeFragment : BaseFragment<FirstChargeBinding>() {

    var priceAdapter: FirstChargePriceAdapter? = null
    var giftAdapter: FirstChargeGiftAdapter? = null
    /**
     * List of price tiers, null until the request succeeds.
     */
    var firstRechargeResponse: FirstRechargeResponse? = null
    /**
     * Starts at 0 to match the tier preselected when the data loads.
     */
    var selectedPosition = 0

    override fun initViews() {
        val screenWidth = ScreenUtil.getScreenWidth()
        // Integer math gives a third of 245/375 of the screen width, e.g. 1080px gives 705, then
        // 235.
        priceAdapter = FirstChargePriceAdapter((screenWidth * 245 / 375) / 3)
        giftAdapter = FirstChargeGiftAdapter()
        binding!!.priceList.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)
        binding!!.priceList.adapter = priceAdapter
        binding!!.giftList.layoutManager = GridLayoutManager(context, 3)
        binding!!.giftList.adapter = giftAdapter
        // Sets the column gaps and a top gap on every row except the first.
        binding!!.giftList.addItemDecoration(GridSpacingItemDecoration(
            3,
            ScreenUtil.dpToPx(12f), ScreenUtil.dpToPx(6f)))
        onEnabledChanged(true)
        //获取首充数据
        RetrofitManager2.getApiService().getFirstRechargeReward()
            .subscribeRequest(
                onSuccess = { response: ApiResponse<FirstRechargeResponse>? ->
                    firstRechargeResponse = response?.data
                    // 默认选中第一个
                    firstRechargeResponse?.firstOrNull()?.isCheckout = true
                    priceAdapter?.setNewData(firstRechargeResponse)
                    giftAdapter?.setNewData(firstRechargeResponse?.let {
                        // getOrNull leaves the grid empty when the response is null or has no
                        // tiers.
                        it.getOrNull(selectedPosition)?.awards
                    })

                },
                onComplete = {
                    onEnabledChanged(false)
                },
                showToast = true)
            .addTo(disposables)
    }

    /**
     * priceAdapter is null until initViews runs, so the listener is set only if initViews has
     * already run.
     */
    override fun initListeners() {
        //选中
        priceAdapter?.onItemClickListener = OnItemClickListener { _, _, position ->
            priceAdapter?.notifyItemChanged(selectedPosition)
            // Both the old row and the new row are redrawn.
            selectedPosition = position
            priceAdapter?.notifyItemChanged(position)

            giftAdapter?.setNewData(firstRechargeResponse?.let {
                // position comes from a click on the list that holds this same data, so the index
                // is within range.
                it[selectedPosition]?.awards
            })
        }

        //点击按钮
        binding!!.bottomButton.setOnClickListener {
        }
    }

    override fun loadData() {
    }

    override fun inflateBinding(inflater: LayoutInflater): FirstChargeBinding {
        return FirstChargeBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the state that initViews switched on, in case the request never completed.
        onEnabledChanged(false)
    }

    /**
     * 网格布局的 RecyclerView 设置单个间距，不包含边缘，明确指定顶部间距
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val topSpacing: Int // 顶部间距
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return

            val column = position % spanCount

            // 左右间距的计算
            outRect.left = spacing * column / spanCount
            // Neighbouring edges add up to spacing and the outer edges get none; with spanCount 3
            // and spacing 12, columns 0, 1 and 2 get left/right offsets of 0/8, 4/4 and 8/0.
            outRect.right = spacing - (column + 1) * spacing / spanCount

            // 第一行以外的行应用上方间距
            if (position >= spanCount) {
                // Positions 0 to spanCount-1 form the first row.
                outRect.top = topSpacing
            }
        }
    }


}
