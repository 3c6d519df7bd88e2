/*
 * Shows the four seats of a Baloot game room in a mic list, building on a shared mic fragment. The
 * seat view model is made lazily by a delegate that also ties it to the room service binder from
 * the hosting activity. initViews watches the seated accounts and the gaming flag. It copies the
 * accounts into an ordered set handed to the adapter, then refreshes the leading rows with payload
 * tags so only those parts rebind. applySeatsType swaps the list's layout manager, but only for
 * seat types mapped to the Baloot layout fragment.
 */
package com.lantaren.ui.fragment.game

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantaren.bean.SeatsType
import com.net.retrofit.bean.LantaRenInfoBean
import app.lantaren.binding.LantaRenMicBinding
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.micseat.LantaRenBalootMicSeatAdapter
import com.lantaren.ui.fragment.LantaRenMicFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.game.BalootMicSeatViewModel
import com.lantaren.widgets.diff.MicDiff

class BalootMicSeatFragment : LantaRenMicFragment() {

    // 麦位回调，由 LantaRenBalootMicSeatAdapter 持有
    interface BalootMicSeatCallback { val outerFragment: BalootMicSeatFragment }

    /**
     * Activity-scoped view model shared with the room screen; the Lazy itself is exposed so
     * readers can put off resolving it.
     */
    private val viewModelLazy = activityViewModels<LantaRenViewModel>()
    val lantaRenViewModelHolder: Lazy<LantaRenViewModel> get() = viewModelLazy

    /**
     * Creates the seat view model on first access and binds it to the room service
     * exposed by the hosting [LantaRenActivity].
     */
    private class BalootViewModelDelegate(private val fragment: Fragment) :
        Lazy<BalootMicSeatViewModel> {
        /**
         * Null until the first read of value; after that every read returns this same instance.
         */
        private var cachedViewModel: BalootMicSeatViewModel? = null
        // The activity cast runs on every read, before the cache check, so this may only be read
        // while the fragment is attached to a LantaRenActivity.
        override val value: BalootMicSeatViewModel
            get() {
                val activity = fragment.requireActivity() as LantaRenActivity
                return cachedViewModel ?: run {
                    val viewModel = ViewModelProvider(
                        fragment.viewModelStore,
                        fragment.defaultViewModelProviderFactory
                    ).get(BalootMicSeatViewModel::class.java)
                    // Registered once, on the first read, because later reads return the cache;
                    // viewLifecycleOwner throws if the view doesn't exist yet, so the first read
                    // must come after view creation. A null binder unbinds the seat model and a
                    // new binder rebinds it.
                    activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) { binder ->
                        if (binder == null) {
                            viewModel.onUnbind()
                        } else {
                            viewModel.onBind(binder)
                        }
                    }
                    cachedViewModel = viewModel
                    return viewModel
                }
            }

        override fun isInitialized(): Boolean {
            throw NullPointerException()
        }
    }

    val viewModelHolder: Lazy<BalootMicSeatViewModel> = BalootViewModelDelegate(this)
    @Suppress("UNCHECKED_CAST")
    override fun getMicAdapter(): BaseQuickAdapter<LantaRenInfoBean.MicInfo, *> {
        return micSeatAdapter as BaseQuickAdapter<LantaRenInfoBean.MicInfo, *>
    }

    /**
     * Keeps insertion order and drops repeated account strings; this same set is passed to the
     * adapter below.
     */
    private val micSeats = linkedSetOf<String>()
    private val micSeatAdapter = LantaRenBalootMicSeatAdapter(micSeats)
    override fun initViews() {
        super.initViews()
        // Each emission replaces the whole set, then rows 0 to 3 get the BALOOT_READY payload for
        // a partial rebind rather than a full one.
        viewModelHolder.value.seatAccounts.observe(this) {
            micSeats.clear()
            micSeats.addAll(it)
            (0 until 4).forEach { position ->
                micSeatAdapter.notifyItemChanged(position, MicDiff.BALOOT_READY)
            }
        }
        viewModelHolder.value.gaming.observe(this) {
            micSeatAdapter.firstBind = it
            // firstBind is set before this pass so the BALOOT_START rebind sees the new flag;
            // emojiEnabled is set only after it, just before the MIC_GAME pass.
            micSeatAdapter.notifyItemRangeChanged(0, 4, MicDiff.BALOOT_START)
            // Null entries are skipped when counting. With three entries marked "YES", rows 0, 1
            // and 2 are refreshed whatever positions those entries hold.
            micSeatAdapter.emojiEnabled = it
            // Refresh as many leading seats as there are game mics
            micSeatAdapter.notifyItemRangeChanged(
                0,
                micSeatAdapter.data.count { info ->
                    info?.gameMic == "YES"
                },
                MicDiff.MIC_GAME
            )
        }
        // Lets the adapter reach this fragment through the callback's getter.
        micSeatAdapter.micSeatListener = object : BalootMicSeatCallback { override val outerFragment get() = this@BalootMicSeatFragment }
    }

    override fun applySeatsType(type: String?) {
        // A null type is looked up as an empty code; an unknown code leaves the layout unchanged.
        val seatsType = SeatsType.fromCode(type ?: "") ?: return
        // Types that map to any other layout fragment are ignored here.
        if (BalootMicSeatLayoutFragment::class.java != seatsType.fragmentClass) {
            return
        }
        // Reapplying the current type does nothing, which avoids rebuilding the layout manager.
        if (currentSeatsType == seatsType) return
        // The binding must be a LantaRenMicBinding for the cast on the next line.
        currentSeatsType = seatsType
        (binding as LantaRenMicBinding).recyclerView.layoutManager = seatsType.layoutManagerFactory.invoke(
            requireContext()
        )
    }
}
