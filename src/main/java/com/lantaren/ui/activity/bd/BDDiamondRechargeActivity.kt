/*
 * Shows a three-column grid of diamond exchange packages and the user's diamond balance, and asks
 * BdDataViewModel to exchange a package when its cell is tapped. Data moves one way: the view
 * model's LiveData feeds the adapter and the balance text, and user actions only call view model
 * loaders. The balance is re-requested at start, on every resume, after a successful exchange and
 * on payment events that carry a chargeBean. The EventBus subscription runs from initViews until
 * onDestroy.
 */
package com.lantaren.ui.activity.bd

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.LantaRenDiamondsAdapter
import com.lantaren.ui.viewmodel.bd.BdDataViewModel

import databinding.VoicerooNewFinishBinding
import talnebex.VoiceDialogBinding
import kotlin.reflect.AppHelpers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBindings

@Route(path = "/module_bd/activity/bd_diamond_recharge")
class BDDiamondRechargeActivity : BaseActivity<VoicerooNewFinishBinding>() {

    val viewModel by viewModels<BdDataViewModel>()
    val adapter = LantaRenDiamondsAdapter()
    // Built on the first redeem click and reused for later ones.
    var redeemDialog: ui.tipdialog.BaseTipDialog? = null

    override fun inflateBinding(inflater: LayoutInflater): VoicerooNewFinishBinding {
        val view = inflater.inflate(R.layout.activity_bddiamond_recharge, null, false)
        // Binds the required views by hand; the id of the first missing one is reported
        var missingId = R.id.bg_top
        // bg_top and the diamond tip text are only checked for presence; neither is passed to the
        // binding.
        if ((ViewBindings.findChildViewById(view, R.id.bg_top) as ImageView?) != null) {
            missingId = R.id.include_title_bar
            val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.include_title_bar)
            if (titleBarView != null) {
                val titleBar = VoiceDialogBinding.bind(titleBarView)
                missingId = R.id.rv_diamond_packages
                val diamondPackages = ViewBindings.findChildViewById(view, R.id.rv_diamond_packages) as RecyclerView?
                if (diamondPackages != null) {
                    missingId = R.id.tv_voice_room_diamond
                    val diamondText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_diamond) as TextView?
                    if (diamondText != null) {
                        missingId = R.id.tv_voice_room_diamond_tip
                        if ((ViewBindings.findChildViewById(view, R.id.tv_voice_room_diamond_tip) as TextView?) != null) {
                            missingId = R.id.lantarenView13
                            val dividerView = ViewBindings.findChildViewById<View>(view, R.id.lantarenView13)
                            if (dividerView != null) {
                                return VoicerooNewFinishBinding(
                                    view as ConstraintLayout,
                                    titleBar,
                                    diamondPackages,
                                    diamondText,
                                    dividerView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        binding.avatarHolder.ibVoiceBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        viewModel.diamondExchangePrices.observe(this) { list ->
            adapter.setList(list ?: emptyList())
        }
        viewModel.walletInfo.observe(this) { walletInfo ->
            walletInfo?.let {
                // A wallet with no diamondBalance shows "0", the same text initViews sets before
                // any data arrives.
                val balance = it.diamondBalance ?: "$DEFAULT_DIAMOND_COUNT"
                binding.captionText.text = balance
            }
        }
        viewModel.exchangeResult.observe(this) { result ->
            onEnabledChanged(false)
            if (result == true) {
                viewModel.loadWalletInfo()
                AppHelpers.showToast(getString(R.string.lantaren_text_redemption_successful))
            }
        }
        adapter.onItemClickListener = createSafeItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position)
            item?.let {
                viewModel.exchangeDiamonds(it.id)
            }
        }
        viewModel.loadDiamondExchangePrices()
        viewModel.loadWalletInfo()
    }

    override fun initViews() {
        // Paired with the unregister in onDestroy, so a destroyed activity gets no more
        // PayStateEven deliveries.
        EventBus.getDefault().register(this)
        (binding.avatarHolder.tvVoiceTitle as TextView).setText(R.string.lantaren_text_diamonds_details)
        val layoutManager = GridLayoutManager(this, 3)
        binding.feedList.layoutManager = layoutManager
        // The span count must match the GridLayoutManager's 3 columns, or the column computed in
        // the decoration won't match the real column.
        val itemDecoration = GridSpacingDecoration(3, ScreenUtil.dpToPx(10F), true)
        binding.feedList.addItemDecoration(itemDecoration)
        binding.feedList.adapter = adapter
        binding.captionText.text = "$DEFAULT_DIAMOND_COUNT"
    }

    class GridSpacingDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // The column comes from the adapter position alone, which holds because every item
            // takes one span.
            val column = position % spanCount

            if (includeEdge) {
                // With spacing 30 and 3 columns, the left and right offsets are 30/10, 20/20 and
                // 10/30, for columns 0 to 2. Every cell loses 40 px, so the columns have equal
                // widths, and each gap between neighbours is 10 + 20 = 30.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                // Only the first row gets a top gap. Every row gets a bottom gap, so rows are
                // spaced evenly and the outer edges get spacing too.
                outRect.top = if (position < spanCount) spacing else 0
                outRect.bottom = spacing
            } else {
                // With spacing 30, the offsets are 0/20, 10/10 and 20/0. The outer edges stay
                // flush, the inner gaps are 30, and every cell still loses 20 px.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                outRect.top = if (position < spanCount) 0 else spacing
                outRect.bottom = 0
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance each time the screen returns to the foreground, for example after
        // a recharge done elsewhere.
        viewModel.loadWalletInfo()
    }

    /**
     * MAIN delivery means the view model call happens on the UI thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(even: PayStateEven?) {
        even?.let {
            // Events without a chargeBean are ignored and trigger no reload.
            if (it.chargeBean != null) {
                viewModel.loadWalletInfo()
            }
        }
    }

    companion object {
        const val DEFAULT_DIAMOND_COUNT = 0
    }

}
