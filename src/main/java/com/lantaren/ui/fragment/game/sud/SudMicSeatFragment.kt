/*
 * Shows the mic seats of a game room, reusing LantaRenMicFragment's list with its own adapter. It
 * builds a SudGameMicSeatViewModel scoped to this fragment on first read, and creating it also
 * binds it to the activity's service binder. Each seat status the view model emits is copied into
 * the adapter and triggers a partial refresh with the MIC_GAME payload. The adapter's micDiffTag
 * is set when the views are built and cleared on view and fragment teardown.
 */
package com.lantaren.ui.fragment.game.sud

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.retrofit.bean.LantaRenInfoBean
import app.lantaren.binding.LantaRenMicBinding
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.micseat.LantaRenSudMicSeatAdapter
import com.lantaren.ui.fragment.LantaRenMicFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.game.sud.SudGameMicSeatViewModel
import com.lantaren.widgets.diff.MicDiff

/**
 * Sud 游戏麦位
 */
class SudMicSeatFragment : LantaRenMicFragment() {

    // 麦位回调，由 LantaRenSudMicSeatAdapter 持有
    interface Callback { val outerFragment: SudMicSeatFragment }
    /**
     * activityViewModels shares the activity's LantaRenViewModel; the Lazy itself is exposed, so
     * nothing is created until value is read.
     */
    val viewModelHolder = activityViewModels<LantaRenViewModel>()

    private val micSeatViewModelLazy = SudGameMicSeatViewModelLazy(this)
    /**
     * Every read after the first returns the same cached instance held by micSeatViewModelLazy.
     */
    val viewModel: Lazy<SudGameMicSeatViewModel> get() = micSeatViewModelLazy

    private val micSeatAdapter = LantaRenSudMicSeatAdapter()

    @Suppress("UNCHECKED_CAST")
    override fun getMicAdapter() = micSeatAdapter as BaseQuickAdapter<LantaRenInfoBean.MicInfo, *>

    override fun initViews() {
        super.initViews()
        // A new tag object is set for each view. It is nulled in onDestroyView and onDestroy, so
        // it exists only while a view is alive.
        micSeatAdapter.micDiffTag = object {}
        // The observer is bound to viewLifecycleOwner, so each recreated view registers once and
        // the old view's observer is removed.
        micSeatViewModelLazy.value.micSeatStatus.observe(viewLifecycleOwner) {
            LogUtils.d("gameStartStatus", it)
            micSeatAdapter.gameStartStatus = it
            // Counts the seats marked gameMic "YES". For example, with 8 seats of which 3 are
            // "YES", positions 0 to 2 are refreshed with the MIC_GAME payload.
            var count = 0
            micSeatAdapter.data.forEach { value ->
                if ((value as LantaRenInfoBean.MicInfo?)?.gameMic == "YES") {
                    count++
                }
            }
            LogUtils.d("gameStartStatus", count)
            // 更新麦位游戏麦位状态
            micSeatAdapter.notifyItemRangeChanged(
                0, count, MicDiff.MIC_GAME
            )
        }
    }

    override fun applySeatsType(seatsType: String?) {
        // A null code is passed on as an empty string; whenever fromCode gives null, nothing
        // changes.
        val seatsType = SeatsType.fromCode(seatsType ?: "")
        if (seatsType == null) return
        // Seat types mapped to another fragment class are ignored, and repeating the current type
        // does not rebuild the layout manager.
        if (SudMicSeatFragment::class.java != seatsType.fragmentClass) return
        if (currentSeatsType == seatsType) return
        // The type is stored before the layout manager is replaced, so a later call with the same
        // code returns early.
        currentSeatsType = seatsType
        (binding as LantaRenMicBinding).recyclerView.layoutManager =
            seatsType.layoutManagerFactory(requireContext())
    }

    override fun onDestroy() {
        micSeatAdapter.micDiffTag = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapter is a field of the fragment and outlives the view, so the tag is dropped here
        // while the fragment waits on the back stack.
        micSeatAdapter.micDiffTag = null
        super.onDestroyView()
    }

    private class SudGameMicSeatViewModelLazy(private val fragment: Fragment) :
        Lazy<SudGameMicSeatViewModel> {
        /**
         * The cache belongs to this one lazy instance, and there is one per fragment.
         */
        private var cached: SudGameMicSeatViewModel? = null

        override val value: SudGameMicSeatViewModel
            get() {
                // The cast runs before the cache check, so every read needs an attached
                // LantaRenActivity.
                val activity = fragment.requireActivity() as LantaRenActivity
                val cachedValue = cached
                if (cachedValue != null) {
                    return cachedValue
                } else {
                    val factory = fragment.viewModelStore
                    val owner = fragment.defaultViewModelProviderFactory
                    // The provider uses the fragment's own store, so the view model is scoped to
                    // this fragment and kept across configuration changes.
                    val provider = ViewModelProvider(factory, owner)
                    val modelClass = SudGameMicSeatViewModel::class.java
                    val viewModel = provider.get(modelClass)
                    // The binder observer lives as long as the fragment, which owns the view model.
                    activity.viewModel.serviceBinder.observe(fragment) {
                        // A null binder unbinds and a non-null binder binds. Because LiveData
                        // delivers its latest value, a binder that is already present binds once
                        // the fragment becomes active.
                        if (it == null) {
                            viewModel.unbind()
                        } else {
                            viewModel.bind(it)
                        }
                    }
                    // Caching happens after the observer is registered, so the binder observer is
                    // added only once for this lazy instance.
                    cached = viewModel
                    return viewModel
                }
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }
}
