/*
 * Links a game panel's betting, ready and start controls to a view model's LiveData, and sends the
 * user's taps back to it. The view model comes from a private lazy delegate that also observes the
 * host activity's service binder, binding or unbinding the view model as that binder changes.
 * initViews registers the observers and initListeners wires the clicks, which read the current
 * LiveData values to choose the next bet or ready state. The binding is built by hand from the
 * inflated layout and throws with the first missing view's resource name. The start button sends a
 * request to the network API using the bound room's id.
 */
package com.lantaren.ui.fragment.game

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.getStringRes
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setInvisible
import com.example.common.view.videoPhotoView.clickListener
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.game.BalootMicSeatLayoutViewModel
import databinding.VoiceroomFragmentBalootMicLayoutBinding
import androidx.viewbinding.ViewBindings
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

class BalootMicSeatLayoutFragment : BaseFragment<VoiceroomFragmentBalootMicLayoutBinding>() {
    /**
     * Created on first access by ViewModelDelegate, which calls requireActivity, so it must not be
     * read before the fragment is attached.
     */
    val viewModel: BalootMicSeatLayoutViewModel by ViewModelDelegate(this)

    private fun initEvents() {
        // These observers follow the view's lifecycle, not the fragment's.
        viewModel.bettingBean.observe(viewLifecycleOwner) {
            mBinding.apply {
                // The text shows the current cost, and the two flags enable or disable the arrows
                // at the ends of the bet range.
                tvBettingValue.text = it.gameCost
                ivBettingMinus.isEnabled = it.canMinus
                ivBettingPlus.isEnabled = it.canPlus
            }
        }
        viewModel.roomFlag.observe(viewLifecycleOwner) {
            mBinding.apply {
                // The same flag goes to setGone for the start button and both bet arrows, so all
                // three always share one visibility.
                tvStart setGone it
                ivBettingMinus setGone it
                ivBettingPlus setGone it
            }
        }
        viewModel.mySeatIndex.observe(viewLifecycleOwner) { index ->
            mBinding.apply {
                // Only seat indexes 0 to 3 count as seated: for example, -1 gives false, 2 gives
                // true and 4 gives false.
                val show = if (index >= 0 && index < 4) {
                    true
                } else {
                    false
                }
                tvReady setGone show
            }
        }
        viewModel.readyStatus.observe(viewLifecycleOwner) { status ->
            mBinding.apply {
                // While a countdown is running the button cannot be tapped; for example, timeDown
                // 3 disables it and puts 3 into the seconds string.
                tvReady.isEnabled = status.timeDown <= 0
                // The ready state picks the background and the cancel or ready wording, and the
                // countdown picks the timed or plain version of that wording.
                if (status.isReady) {
                    tvReady.setBackgroundResource(R.drawable.lantaren_baloot_btn_ready_cancel)
                    if (status.timeDown > 0) {
                        tvReady.text = String.format(
                            (R.string.lantaren_text_cancel_second).getStringRes(),
                            status.timeDown.toString()
                        )
                    } else {
                        tvReady.text = (R.string.lantaren_text_cancel).getStringRes()
                    }
                } else {
                    tvReady.setBackgroundResource(R.drawable.lantaren_baloot_btn_ready)
                    if (status.timeDown > 0) {
                        tvReady.text = String.format(
                            (R.string.lantaren_text_ready_second).getStringRes(),
                            status.timeDown.toString()
                        )
                    } else {
                        tvReady.text = (R.string.lantaren_text_ready).getStringRes()
                    }
                }
            }
        }
        viewModel.allReady.observe(viewLifecycleOwner) {
            mBinding.apply {
                // Start is enabled only while allReady is true.
                tvStart.isEnabled = it
            }
        }
        viewModel.playing.observe(viewLifecycleOwner) {
            mBinding.apply {
                // playing hides the betting frame and the desk card, and does the opposite to the
                // ready row.
                flBetting setGone !it
                ivDeskCard setGone !it
                llReadyBtn setInvisible it
            }
        }
        viewModel.insufficientCoins.observe(viewLifecycleOwner) {
            if (it == true) {
                // Cleared at once because LiveData hands its last value to new observers, so a
                // recreated view would otherwise open the dialog again.
                viewModel.insufficientCoins.value = null
                val fm = childFragmentManager
                // A missing user bean counts as false, which sends the user to the go_charge
                // route.
                val firstCharge = UserBean.getUserBean()?.getHasFirstCharge() ?: false
                if (firstCharge) {
                    // Both routes share one tag, so a new dialog is shown only when no dialog with
                    // that tag is already added.
                    val dialog = fm.findFragmentByTag(DialogFragment::class.java.name)
                    if (dialog == null || !dialog.isAdded) {
                        val f = AppRouter.load(
                            "/module_common/dialog/first_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment
                        // showNow commits the transaction before returning, unlike show below,
                        // which commits later.
                        f.showNow(fm, DialogFragment::class.java.name)
                    }
                } else {
                    val dialog = fm.findFragmentByTag(DialogFragment::class.java.name)
                    if (dialog == null || !dialog.isAdded) {
                        val f = AppRouter.load(
                            "/module_common/dialog/go_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment
                        f.show(fm, DialogFragment::class.java.name)
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomFragmentBalootMicLayoutBinding {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container; the binding below needs that root to be a ConstraintLayout.
        val view = inflater.inflate(R.layout.lantaren_fragment_baloot_mic_layout, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.betting_top_margin
        // The Space is only checked for presence; it is not passed to the binding.
        if (ViewBindings.findChildViewById(view, R.id.betting_top_margin) as Space? != null) {
            id = R.id.fl_betting
            val flBetting = ViewBindings.findChildViewById(view, R.id.fl_betting) as FrameLayout?
            if (flBetting != null) {
                id = R.id.iv_betting_minus
                val ivBettingMinus = ViewBindings.findChildViewById(view, R.id.iv_betting_minus) as ImageView?
                if (ivBettingMinus != null) {
                    id = R.id.iv_betting_plus
                    val ivBettingPlus = ViewBindings.findChildViewById(view, R.id.iv_betting_plus) as ImageView?
                    if (ivBettingPlus != null) {
                        id = R.id.iv_desk_card
                        val ivDeskCard = ViewBindings.findChildViewById(view, R.id.iv_desk_card) as ImageView?
                        if (ivDeskCard != null) {
                            id = R.id.ll_ready_btn
                            val llReadyBtn = ViewBindings.findChildViewById(view, R.id.ll_ready_btn) as LinearLayout?
                            if (llReadyBtn != null) {
                                id = R.id.tv_betting_value
                                val tvBettingValue = ViewBindings.findChildViewById(view, R.id.tv_betting_value) as TextView?
                                if (tvBettingValue != null) {
                                    id = R.id.tv_ready
                                    val tvReady = ViewBindings.findChildViewById(view, R.id.tv_ready) as TextView?
                                    if (tvReady != null) {
                                        id = R.id.tv_start
                                        val tvStart = ViewBindings.findChildViewById(view, R.id.tv_start) as TextView?
                                        if (tvStart != null) {
                                            return VoiceroomFragmentBalootMicLayoutBinding(
                                                view as ConstraintLayout, flBetting, ivBettingMinus, ivBettingPlus,
                                                ivDeskCard, llReadyBtn, tvBettingValue, tvReady, tvStart
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that failed; for example, a missing iv_desk_card stops the chain
        // with id set to R.id.iv_desk_card, and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Nothing to load here, because all state arrives through the observers registered in
     * initViews.
     */
    override fun loadData() {
    }


    override fun initViews() {
        // Observers are attached here, and they use viewLifecycleOwner, so mBinding must already
        // exist.
        initEvents()
    }

    override fun initListeners() {
        mBinding.apply {
            ivBettingMinus.clickListener {
                // The current cost is found by position in seats, and the new bet is the
                // neighbouring index. For example, with costs 100, 200 and 500 and the current
                // cost 200, the index is 1, so minus asks for 0. An unmatched cost gives -1, so
                // minus asks for -2.
                val cost = viewModel.bettingBean.value?.gameCost
                val index = viewModel.seats.indexOfFirst { item -> item.gameCost == cost }
                viewModel.changeBet(index - 1)
            }
            ivBettingPlus.clickListener {
                val cost = viewModel.bettingBean.value?.gameCost
                val index = viewModel.seats.indexOfFirst { item -> item.gameCost == cost }
                // The same lookup as the minus arrow, one step up; from the example above, plus
                // asks for 2.
                viewModel.changeBet(index + 1)
            }
            tvReady.clickListener {
                // An unset status counts as not ready, so the first tap asks for ready.
                val isReady = viewModel.readyStatus.value?.isReady ?: false
                viewModel.setReady(!isReady)
            }
            tvStart.clickListener {
                // If there is no bound binder or room id, the tap does nothing.
                val roomId = (viewModel.binder)?.roomId ?: return@clickListener
                RetrofitManager2.getApiService().startGame(
                    roomId
                ).subscribeWithClickGuard(showLoading = true)
            }
        }
    }


    /**
     * A hand-written Lazy that caches the view model after the first access and, on that first
     * access only, subscribes it to the activity's binder.
     */
    private class ViewModelDelegate(private val fragment: Fragment) :
        Lazy<BalootMicSeatLayoutViewModel> {
        private lateinit var viewModel: BalootMicSeatLayoutViewModel
        override val value: BalootMicSeatLayoutViewModel
            get() {
                // Every access casts the host activity, even after caching, so this fragment may
                // only be hosted by LantaRenActivity.
                val roomActivity = fragment.requireActivity() as LantaRenActivity
                // The cached instance is returned before a second observer could be added, so the
                // binder subscription happens only once.
                if (::viewModel.isInitialized) {
                    return viewModel
                }
                // The provider uses the fragment's own store, so the instance lives as long as the
                // fragment and not as long as the activity.
                viewModel = ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory
                )[BalootMicSeatLayoutViewModel::class.java]
                // Runs once, on the first access. It follows the fragment's lifecycle, so it
                // outlives any one view. A null room unbinds the view model;
                // any other room rebinds it.
                roomActivity.viewModel.serviceBinder.observe(fragment) {
                    if (it == null) {
                        viewModel.unbind()
                    } else {
                        viewModel.bind(it)
                    }
                }
                return viewModel
            }

        override fun isInitialized() = throw NullPointerException()
    }
}
