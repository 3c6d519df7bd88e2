/*
 * Shows a Valentine's gift-progress banner inside the gift dialog, driven by a GiftDialogViewModel
 * shared with the hosting LantaRenActivity. Views are bound by hand in inflateBinding. initViews
 * then observes the view model's gift data, fills in level, points and box image, and picks which
 * of two panels to present from the room's locked state. The three clickable views hand off to
 * TopBannerClickListener, while closeView and openView animate between the content panel and the
 * collapsed frame, ending in the same view states that the locked and unlocked branches of
 * initViews set.
 */
package com.lantaren.ui.fragment.giftDialog.topbanner

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.lantaren.binding.ProgressPageBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setInvisible
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.GiftDialogViewModel
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftTopBannerValentinesFragment : BaseFragment<ProgressPageBinding>() {
    // Activity-scoped view model, kept in sync with the room service binder
    val viewModel: GiftDialogViewModel by object : Lazy<GiftDialogViewModel> {
        // Holds the view model after the first access; until then each read of value creates it
        // and registers the binder observer.
        private var cached: GiftDialogViewModel? = null

        override val value: GiftDialogViewModel
            get() {
                // requireActivity runs before the cache check, so every read throws if the
                // fragment is not attached, and the cast requires the host to be a
                // LantaRenActivity.
                val activity = requireActivity() as LantaRenActivity
                cached?.let { return it }
                // Uses the activity's store and factory, so this fragment gets the same instance
                // as any other caller asking that store for this class.
                val created = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
                    .get(GiftDialogViewModel::class.java)
                // Forwards each binder value from the activity's view model: null goes to
                // onBinderDisconnected, anything else to onBinderConnected.
                activity.viewModel.serviceBinder.observe(this@GiftTopBannerValentinesFragment) { binder ->
                    if (binder == null) {
                        created.onBinderDisconnected()
                    } else {
                        created.onBinderConnected(binder)
                    }
                }
                // Caching only after the observer is registered means later accesses return early,
                // so exactly one binder observer is added per fragment. That observer follows
                // this fragment's lifecycle, not the activity's.
                cached = created
                return created
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }

    /**
     * Horizontal offset shared by closeView and openView: 20 dp converted to pixels once, when the
     * fragment object is created.
     */
    private val slideDistance = ScreenUtil.dpToPx(20f)

    /**
     * Indexed by the current box level: 0 picks box1, 1 picks box2, 2 picks box3; see the fallback
     * in initViews.
     */
    private val boxImageIds = listOf(
        R.mipmap.lantaren_valentines_box1,
        R.mipmap.lantaren_valentines_box2,
        R.mipmap.lantaren_valentines_box3
    )

    override fun inflateBinding(inflater: LayoutInflater): ProgressPageBinding {
        // A null parent with attachToRoot false returns the inflated root detached.
        val view = inflater.inflate(R.layout.lantaren_fragment_gift_top_banner_valentines, null, false)

        // Fails fast, naming the resource of the first required view that is absent.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val headerLayout = ViewBindings.findChildViewById(view, R.id.cl_progress_parent) as ConstraintLayout?
            ?: missing(R.id.cl_progress_parent)
        val contentLayout = ViewBindings.findChildViewById(view, R.id.cl_valentines_layout) as ConstraintLayout?
            ?: missing(R.id.cl_valentines_layout)
        // iv_bg and iv_icon_love are only checked for presence; neither is passed into the
        // binding.
        ViewBindings.findChildViewById(view, R.id.iv_bg) as ImageView? ?: missing(R.id.iv_bg)
        val iconImage = ViewBindings.findChildViewById(view, R.id.iv_box) as ImageView?
            ?: missing(R.id.iv_box)
        val coverImage = ViewBindings.findChildViewById(view, R.id.iv_click_close_view) as ImageView?
            ?: missing(R.id.iv_click_close_view)
        val frameContainer = ViewBindings.findChildViewById(view, R.id.iv_click_open_layout) as FrameLayout?
            ?: missing(R.id.iv_click_open_layout)
        val badgeImage = ViewBindings.findChildViewById(view, R.id.iv_close_view_box) as ImageView?
            ?: missing(R.id.iv_close_view_box)
        ViewBindings.findChildViewById(view, R.id.iv_icon_love) as ImageView? ?: missing(R.id.iv_icon_love)
        val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar_cp) as ProgressBar?
            ?: missing(R.id.progress_bar_cp)
        val titleText = ViewBindings.findChildViewById(view, R.id.tv_content) as TextView?
            ?: missing(R.id.tv_content)
        val subtitleText = ViewBindings.findChildViewById(view, R.id.tv_current_level) as TextView?
            ?: missing(R.id.tv_current_level)
        val messageText = ViewBindings.findChildViewById(view, R.id.tv_level_progress) as TextView?
            ?: missing(R.id.tv_level_progress)
        val actionText = ViewBindings.findChildViewById(view, R.id.tv_next_level) as TextView?
            ?: missing(R.id.tv_next_level)

        // Argument order must match ProgressPageBinding's constructor, and the root must be a
        // ConstraintLayout or the cast throws ClassCastException.
        return ProgressPageBinding(
            view as ConstraintLayout, headerLayout, contentLayout, iconImage, coverImage, frameContainer,
            badgeImage, progressBar, titleText, subtitleText, messageText, actionText
        )
    }

    override fun loadData() {}

    override fun initViews() {
        // Set before any data arrives; the observer below sets it again, with false while
        // isStatusOn is off and true while it is on.
        binding.rootLayout.setGone(false)

        // Uses the fragment as lifecycle owner, so updates stop once it is destroyed; each
        // emission redraws the whole banner.
        viewModel.gifts.observe(this) { giftData ->
            val root = binding.rootLayout

            if (!giftData.isStatusOn) {
                root.setGone(false)
            } else {
                root.setGone(true)
                binding.titleText.text = giftData.content

                val curInfo = giftData.loverDayCurBoxInfoVO
                // Comparing with true makes a null hasCp count as no pair.
                val isCpExist = giftData.hasCp == true

                if (isCpExist && curInfo != null) {
                    binding.headerLayout.setGone(true)
                    // Missing points fall back to a bar out of 100 starting at 0; for example,
                    // nextPoint null with curPoint 40 gives 40 of 100.
                    binding.progressBar.max = (curInfo.nextPoint ?: 100)
                    binding.progressBar.progress = (curInfo.curPoint ?: 0)
                    // Level text is shown unless the current level is 0
                    binding.subtitleText.setGone(curInfo.curLevel != 0)
                    binding.subtitleText.text = "Lv.${curInfo.curLevel}"
                    binding.actionText.text = "Lv.${curInfo.nextLevel}"
                    binding.messageText.text = curInfo.contentShow
                    // Example: curLevel 1 picks box2, and a null level reads as 0 and picks box1;
                    // level 5 or a negative level is out of range, getOrNull returns null, and
                    // box3 is used.
                    val iconRes = boxImageIds.getOrNull(curInfo.curLevel ?: 0) ?: boxImageIds.last()
                    binding.iconImage.setImageResource(iconRes)
                    binding.badgeImage.setImageResource(iconRes)
                } else {
                    binding.headerLayout.setGone(false)
                    // Both images fall back to the first box; the level, progress and message
                    // fields keep whatever they last showed.
                    val defaultIconRes = boxImageIds.first() // mipmap.lantaren_valentines_box1
                    binding.iconImage.setImageResource(defaultIconRes)
                    binding.badgeImage.setImageResource(defaultIconRes)
                }

                // A null binder or room state counts as unlocked; the locked branch matches the
                // states closeView ends with, the unlocked branch those openView ends with.
                if (viewModel.binder?.roomState?.locked == true) {
                    binding.frameContainer.setInvisible(false)
                    binding.contentLayout.setInvisible(true)
                    binding.coverImage.setInvisible(true)
                } else {
                    binding.frameContainer.setInvisible(true)
                    binding.contentLayout.setInvisible(false)
                    binding.coverImage.setInvisible(false)
                }
            }
        }
    }

    override fun initListeners() {
        // Each view gets its own listener, tagged 0 for the cover, 1 for the frame and 2 for the
        // content panel.
        binding.coverImage.setOnClickListener(TopBannerClickListener(this, 0))
        binding.frameContainer.setOnClickListener(TopBannerClickListener(this, 1))
        binding.contentLayout.setOnClickListener(TopBannerClickListener(this, 2))
    }

    fun closeView(isReverse: Boolean) {
        // Runs in lifecycleScope, so the delay and the view changes after it are cancelled once
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            // Reverse slides left, matching animateScale moving the pivot to the left edge.
            val direction = if (isReverse) -slideDistance else slideDistance

            binding.contentLayout.animateScale(1f, 0f, 200, isReverse)
            val slideOut = ObjectAnimator.ofFloat(binding.contentLayout, "translationX", 0f, direction.toFloat())
            slideOut.duration = 200
            slideOut.start()

            // Waits out the 200 ms shrink and slide, which run in parallel, before swapping
            // panels; the frame then grows over 100 ms.
            delay(200)

            binding.contentLayout.setInvisible(true)
            binding.coverImage.setInvisible(true)
            binding.frameContainer.setInvisible(false)

            binding.frameContainer.animateScale(0f, 1f, 100, isReverse)
        }
    }

    fun openView(isReverse: Boolean) {
        lifecycleScope.launch {
            val direction = if (isReverse) -slideDistance else slideDistance

            // Mirrors closeView: the frame shrinks first for 100 ms, then the content panel grows
            // and slides back over 200 ms.
            binding.frameContainer.animateScale(1f, 0f, 100, isReverse)
            delay(100)

            binding.contentLayout.setInvisible(false)
            binding.coverImage.setInvisible(false)
            binding.frameContainer.setInvisible(true)

            binding.contentLayout.animateScale(0f, 1f, 200, isReverse)
            // Starts at the offset closeView left it at, for example minus 20 dp in pixels when
            // reversed, and ends at 0.
            val slideIn = ObjectAnimator.ofFloat(binding.contentLayout, "translationX", direction.toFloat(), 0f)
            slideIn.duration = 200
            slideIn.start()
        }
    }

    /**
     * Scales both axes from start to end with the same duration; the two animators are started
     * back to back rather than through an AnimatorSet.
     */
    private fun ViewGroup.animateScale(
        start: Float,
        end: Float,
        duration: Long,
        isReverse: Boolean
    ) {
        // The pivot sits on the right edge normally, on the left edge when reversed, and is
        // centred vertically; before layout, width and height are 0, so the pivot falls at the
        // top-left corner.
        this.pivotX = if (isReverse) 0f else this.width.toFloat()
        this.pivotY = this.height / 2f

        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", start, end).apply { this.duration = duration }
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", start, end).apply { this.duration = duration }

        scaleX.start()
        scaleY.start()
    }
}
