/*
 * Shows an activity panel dialog with a horizontal strip of five level animations, a prize grid or
 * a top-three ranking, a reset countdown and a progress bar. The hosting activity's view model
 * supplies the room id. A shared LantaRenActViewModel, obtained through LantaRenActViewModelLazy,
 * loads the detail and pushes countdown, selected-gift and progress data through LiveData that
 * initView observes. A selected-gift update redraws the panel, marks the matching level through
 * selectLevel and scrolls to it. Progress updates redraw only the bar, and only for the level
 * currently selected. The lazy holder binds each activity-scoped act view model to the activity's
 * service binder once.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import databinding.VoiceroomDialogRoomActBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.module_net.http.UrlConfig
import com.lantaren.bean.LantaRenActLevelBean
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.LantaRenActLevelAdapter
import com.lantaren.ui.adapter.LantaRenActPrizeAdapter
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.lantarenAc.LantaRenActViewModel
import kotlin.reflect.AppHelpers
import java.math.BigDecimal
import java.util.Collections
import java.util.WeakHashMap

class LantaRenActDialogFragment : BaseDialogFragment<VoiceroomDialogRoomActBinding>() {

    /**
     * Shared with the hosting activity, so the room id read here is the activity's current room
     * info.
     */
    val viewModel: LantaRenViewModel by activityViewModels()
    /**
     * Resolved in the activity scope, so its data and bindings outlive this dialog and are shared
     * by any later instance.
     */
    val actViewModel: LantaRenActViewModel by LantaRenActViewModelLazy(this)
    private val levelAdapter = LantaRenActLevelAdapter()
    private val prizeAdaptr = LantaRenActPrizeAdapter()

    /**
     * Five level entries whose positions double as level indexes; selectLevel flips their isSelect
     * flags in place.
     */
    private val levelAnimations = listOf(
        LantaRenActLevelBean("lantaren_act_lv1_anim.mp4",false),
        LantaRenActLevelBean("lantaren_act_lv2_anim.mp4",false),
        LantaRenActLevelBean("lantaren_act_lv3_anim.mp4",false),
        LantaRenActLevelBean("lantaren_act_lv4_anim.mp4",false),
        LantaRenActLevelBean("lantaren_act_lv5_anim.mp4",false),
    )

    override fun initView() {
        binding.run {
            binding.rvLevel.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = LinearLayoutManager(
                    this@LantaRenActDialogFragment.requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // LinearSnapHelper settles a scroll on the centered level, keeping one level in
                // focus for the previous and next buttons.
                LinearSnapHelper().attachToRecyclerView(binding.rvLevel)
                adapter = levelAdapter
                // Without an item animator, the notifyItemChanged calls from selectLevel rebind
                // items with no default change animation.
                itemAnimator = null
            }

            levelAdapter.setNewData(levelAnimations)

            binding.rvPrize.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                // With HORIZONTAL orientation the span count of 2 means two rows, and prizes fill
                // column by column.
                layoutManager =
                    GridLayoutManager(
                        this@LantaRenActDialogFragment.requireContext(),
                        2,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    );
                adapter = prizeAdaptr
            }

            actViewModel.countDown.observe(this@LantaRenActDialogFragment) {
                // The value is seconds. For 90061 this gives h = 3661 / 3600 = 1, minutes = 3661 /
                // 60 = 1 and seconds = 1, shown as 01:01:01. Whole days are dropped by the modulo.
                val h = it % (24 * 60 * 60) / 3600
                tvResetTimeDown.text = String.format(
                    R.string.lantaren_text_reward_time_down.getStringRes(),
                    String.format("%02d", h),
                    String.format("%02d", it % (60 * 60) / 60),
                    String.format("%02d", it % 60)
                )
            }

            actViewModel.selectedGift.observe(this@LantaRenActDialogFragment) {
                // The progress string is truncated to an int for the bar, so "45.7" gives 45. A
                // null progress counts as 0.
                val cur = BigDecimal(it.activityGearProgress ?: "0").toInt()
                // The ranking block and the prize grid receive opposite flags, so a completed
                // level shows ranking avatars and an open level shows its prizes.
                ViewUtils.setGone(clActRanking, it.isCompleted)
                ViewUtils.setGone(rvPrize, !it.isCompleted)
                if (it.isCompleted) {
                    // Entries 0, 1 and 2 feed the top, left and right avatars. getOrNull yields
                    // null when the list is null or has fewer than three users.
                    val topAvatar = it.activityGearRewardUserVOList?.getOrNull(0)?.avatar
                    val leftAvatar = it.activityGearRewardUserVOList?.getOrNull(1)?.avatar
                    val rightAvatar = it.activityGearRewardUserVOList?.getOrNull(2)?.avatar
                    ivRankingAvatar1.loadCircleCropImage(topAvatar)
                    ivRankingAvatar2.loadCircleCropImage(leftAvatar)
                    ivRankingAvatar3.loadCircleCropImage(rightAvatar)
                } else {
                    prizeAdaptr.setNewData(it.activityGearRewardList)
                }
                tvTopLevel.text = "LV${it.activityGearConfId}"
                updateProgress(
                    cur,
                    it.activityGearCompletedDiamondNum,
                    it.activityGearDiamondNum,
                    it.activityGearProgress
                )
                // sortOrder serves as the adapter position, so it must lie within the five level
                // entries.
                selectLevel(it.sortOrder)
                rvLevel.scrollToPosition(it.sortOrder)
            }

            actViewModel.progress.observe(this@LantaRenActDialogFragment) {
                // A progress push is ignored until a level has been selected and whenever it
                // belongs to a different level than the one shown.
                if (actViewModel.selectedIndex < 0) return@observe
                if (it.currentActIndex != actViewModel.selectedIndex) return@observe
                updateProgress(
                    BigDecimal(it.activityGearProgress ?: "0").toInt(),
                    it.activityGearCompletedDiamondNum,
                    it.activityGearDiamondNum,
                    it.activityGearProgress
                )
            }
            // Falls back to an empty room id when the activity has no room info yet.
            actViewModel.getLantaRenActDetail(viewModel.roomInfo.value?.roomId ?: "")
            ViewClickUtils.setClickListener(binding.ivActRules) {
                AppRouter.navigateWithTwoStrings(
                    "/module_common/activity/h5web",
                    "title",
                    "",
                    "url",
                    UrlConfig.DomainUrls.rocketActivityRuleUrl
                )
            }

            ViewClickUtils.setClickListener(ivActClose) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host's state has been saved.
                dismissAllowingStateLoss()
            }
            ViewClickUtils.setClickListener(tvRecord) {
                val fragment = AppRouter.loadWithString(
                    "/module_lantaren/dialog/reward_details",
                    "roomId",
                    viewModel.roomInfo.value?.roomId ?: "",
                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                ) as DialogFragment
                fragment.show(childFragmentManager, DialogFragment::javaClass.toString())
            }
            ViewClickUtils.setClickListener(ivTopLast) {
                val manager = rvLevel.layoutManager as LinearLayoutManager
                // Navigation steps relative to the first visible item. At position 0 there is
                // nothing before it, so a toast is shown instead.
                val pos = manager.findFirstVisibleItemPosition()
                if (pos > 0) {
                    rvLevel.smoothScrollToPosition(pos - 1)
                } else {
                    AppHelpers.showToast(getString(R.string.lantaren_tips_no_more))
                }
            }
            ViewClickUtils.setClickListener(ivTopNext) {
                val manager = rvLevel.layoutManager as LinearLayoutManager
                val pos = manager.findFirstVisibleItemPosition()
                // With five levels the next button scrolls only while the first visible position
                // is below 4.
                if (pos < levelAdapter.itemCount - 1) {
                    rvLevel.smoothScrollToPosition(pos + 1)
                } else {
                    AppHelpers.showToast(getString(R.string.lantaren_tips_no_more))
                }
            }
            rvLevel.addOnScrollListener(ActScrollListener(this@LantaRenActDialogFragment))
        }
    }

    /**
     * Clears every selected entry, notifying each changed row, then marks index. An index outside
     * the data makes data[index] throw.
     */
    fun selectLevel(index: Int) {
        levelAdapter.run {
            data.forEachIndexed { i, item ->
                if (item.isSelect) {
                    item.isSelect = false
                    notifyItemChanged(i)
                }
            }
            data[index].run {
                this.isSelect = true
                notifyItemChanged(index)
            }
        }
    }

    override fun getDialogHeightPercent(): Int {
        return 80
    }


    /**
     * progress drives the bar. The label joins the other three values as in "300/1000 30%",
     * printing null for any missing part.
     */
    fun updateProgress(
        progress: Int,
        completedDiamondNum: String?,
        diamondNum: String?,
        progressPercent: String?
    ) {
        binding.run {
            progressbar.setProgress(progress)
            tvProgress.text =
                "${completedDiamondNum}/${diamondNum}${" "}${progressPercent}${"%"}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.style_no_background)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): VoiceroomDialogRoomActBinding {
        return VoiceroomDialogRoomActBinding.inflate(layoutInflater,container,false)
    }
    override fun isCancelableOnTouchOutside(): Boolean? = true

}

/**
 * Weak keys let a cleared view model be collected without this set keeping it alive. Membership
 * records that its binder observer has already been registered.
 */
private val observedActViewModels: MutableSet<LantaRenActViewModel> =
    Collections.newSetFromMap(WeakHashMap<LantaRenActViewModel, Boolean>())

/**
 * Creates the act view model in the hosting [LantaRenActivity] scope once and keeps it
 * bound to the activity's voice room service.
 */
class LantaRenActViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenActViewModel> {
    // Per-lazy cache, so repeated reads from the same fragment skip the provider lookup.
    private var cached: LantaRenActViewModel? = null

    override val value: LantaRenActViewModel
        get() {
            // The host must be a LantaRenActivity, otherwise the cast throws. The cast runs on
            // every read, even when a cached value exists.
            val activity = fragment.requireActivity() as LantaRenActivity
            val current = cached
            if (current != null) return current
            val viewModel = ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory
            ).get(LantaRenActViewModel::class.java)
            // add returns true only the first time this instance is seen, even across different
            // fragments. Later dialogs reuse the existing observer instead of stacking duplicate
            // bind calls.
            if (observedActViewModels.add(viewModel)) {
                // The observer follows the activity lifecycle: a null binder unbinds the view
                // model and any other binder rebinds it.
                activity.viewModel.serviceBinder.observe(activity) { binder ->
                    if (binder == null) {
                        viewModel.unbind()
                    } else {
                        viewModel.bind(binder)
                    }
                }
            }
            // The observer is registered only once per activity-scoped view model.
            cached = viewModel
            return viewModel
        }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
