/*
 * Builds a voice-room top bar with a vertical banner that cycles through a ranking label and a
 * gold value, and opens a ranking dialog when the icon is tapped. The binding is inflated by hand,
 * checking each required child view in turn. A view model is created on first access in loadData
 * and bound to the activity's service binder. Its ranking-change and room-info streams both feed
 * updateRank, which rebuilds the banner's list and widens the banner to fit the longest entry.
 * updateRank relies on the binding and on the adapter set in initViews.
 */
package com.lantaren.ui.fragment.lantarenTopBar

import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBannerAdapter
import com.example.common.adapter.ViewBindingHolder2
import com.example.common.utils.ScreenUtil
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.dialog.LantaRenRankingDialogFragment
import com.youth.banner.Banner
import app.lantaren.binding.TextPanelBinding
import databinding.VoiceRoomTopBarBinding
import kotlin.math.max
import androidx.viewbinding.ViewBindings
import room.viewmodel.LantaRenViewModel2

class LantaRenTopBarOrdinaryFragment : BaseFragment<VoiceRoomTopBarBinding>() {

    class RankAdapter : BaseBannerAdapter<String, TextPanelBinding>() {
        override fun createBindingHolder(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ViewBindingHolder2<TextPanelBinding> {
            // Each banner page is inflated from the rank layout, and its tv_rank child is
            // required.
            val view = inflater.inflate(
                R.layout.lantaren_view_room_rank_data,
                parent,
                false
            )
            val textLabel = ViewBindings.findChildViewById(view, R.id.tv_rank) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_rank)
                )
            return ViewBindingHolder2(TextPanelBinding(view as ConstraintLayout, textLabel))
        }

        override fun onBindView(holder: ViewBindingHolder2<TextPanelBinding>?, data: String?, position: Int, pageSize: Int) {
            // A null holder or binding skips the bind rather than failing.
            val textLabel = holder?.binding?.textLabel ?: return
            textLabel.text = data
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceRoomTopBarBinding {
        val view = inflater.inflate(R.layout.voice_room_fragment_top_bar_ordinarl, null, false)
        // id always holds the view currently being checked, so the exception names the first
        // missing child.
        var id = R.id.banner_ranking
        val banner = ViewBindings.findChildViewById(view, R.id.banner_ranking) as Banner<*, *>?
        if (banner != null) {
            id = R.id.interval
            val interval = ViewBindings.findChildViewById<View>(view, R.id.interval)
            if (interval != null) {
                id = R.id.iv_ranking_list
                // iv_ranking_list and iv_ranking_list_bg must exist, but neither is passed into
                // the binding.
                if (ViewBindings.findChildViewById(view, R.id.iv_ranking_list) as ImageView? != null) {
                    id = R.id.iv_ranking_list_bg
                    if (ViewBindings.findChildViewById(view, R.id.iv_ranking_list_bg) as ImageView? != null) {
                        id = R.id.iv_ranking_list_fg
                        val rankingListFg = ViewBindings.findChildViewById(view, R.id.iv_ranking_list_fg) as ImageView?
                        if (rankingListFg != null) {
                            return VoiceRoomTopBarBinding(view as ConstraintLayout, banner, interval, rankingListFg)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Measures entries at a 12dp text size; extraWidth adds 8dp of padding to the measured width.
     */
    private val textPaint = TextPaint().apply { textSize = ScreenUtil.dpToPx(12f).toFloat() }
    private val extraWidth = ScreenUtil.dpToPx(8f)

    companion object {
        // Shows the rank (only within the top 50) and the gold value, sizing the banner to the widest text.
        private fun updateRank(fragment: LantaRenTopBarOrdinaryFragment, rank: Int, goldValue: String) {
            val datas = arrayListOf<String>()
            if (rank in 1..50) {
                datas.add("No.$rank")
            }

            datas.add(goldValue)

            // The width starts at 39dp and grows to the widest measured entry. For example, rank 7
            // and gold "1200" give ["No.7", "1200"], and if "1200" measures 50px against a 39dp
            // floor of 40px, the width becomes 50px plus the padding.
            val width = datas.fold(ScreenUtil.dpToPx(39f)) { acc, it ->
                max(acc, fragment.textPaint.measureText(it).toInt())
            }

            fragment.binding.banner.let {
                it.layoutParams.width = width + fragment.extraWidth
                // Assigning the params back is what makes the view pick up the new width.
                it.layoutParams = it.layoutParams
                it.setDatas(datas)
            }
        }
    }

    // Creates the view model on first access and keeps it bound to the activity's room service.
    class CachedViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenViewModel2> {
        private var cachedViewModel: LantaRenViewModel2? = null

        override fun isInitialized(): Boolean {
            throw NullPointerException()
        }

        override val value: LantaRenViewModel2
            get() {
                // The activity cast runs on every access, before the cache check, so it throws if
                // the fragment is detached or hosted by another activity.
                val activity = fragment.requireActivity() as LantaRenActivity
                // The binder observer is registered only when the model is first created; later
                // reads return the cached instance.
                return cachedViewModel ?: ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory
                )[LantaRenViewModel2::class.java].also {
                    cachedViewModel = it
                    // This uses the fragment's own lifecycle, so the observer outlives view
                    // recreation and stops when the fragment is destroyed.
                    activity.viewModel.serviceBinder.observe(fragment) { binder ->
                        when(binder) {
                            null -> it.unbind()
                            else -> it.bind(binder)
                        }
                    }
                }
            }
    }

    private val viewModelLazy = CachedViewModelLazy(this)

    override fun initViews() {
        binding.run {
            // Registering the fragment as lifecycle observer lets the banner follow the fragment's
            // lifecycle.
            banner.setAdapter(RankAdapter())
                .setOrientation(Banner.VERTICAL)
                .addBannerLifecycleObserver(this@LantaRenTopBarOrdinaryFragment)
        }
    }

    override fun loadData() {
        viewModelLazy.value.run {
            // A null rank becomes Int.MAX_VALUE, which falls outside 1..50, so only the gold value
            // is shown; a null gold value shows "0".
            rankingChangeLiveData.observe(this@LantaRenTopBarOrdinaryFragment) {
                it ?: return@observe
                updateRank(this@LantaRenTopBarOrdinaryFragment, it.rank ?: Int.MAX_VALUE, it.goldValue ?: "0")
            }

            // Room info goes through the same path, so whichever stream emits last decides what
            // the banner shows.
            roomInfoLiveData.observe(this@LantaRenTopBarOrdinaryFragment) {
                it ?: return@observe
                updateRank(this@LantaRenTopBarOrdinaryFragment, it.rank ?: Int.MAX_VALUE, it.goldValue ?: "0")
            }
        }
    }

    override fun initListeners() {
        ViewClickUtils.onClick(binding.icon) {
            // The dialog goes to the parent fragment manager under a fixed tag.
            LantaRenRankingDialogFragment().show(parentFragmentManager, "LantaRenRankingDialogFragment")
        }
    }
}
