/*
 * Runs a daily check-in dialog. It inflates a layout that must contain every required child view,
 * shows check-in days in a RecyclerView, and switches between three rows (actionRow, infoRow,
 * footerRow) with a fade-and-slide animation. Sign, replenish and claim clicks set actionPending
 * and call the view model. The resultEvent observer then picks which rows to swap based on the
 * result type. signTaskLiveData fills in the counters, button states and the badge, while
 * currentAnimator lets only one row transition run at a time.
 */
package com.selrevik.module_login.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProfileBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.clearImage
import com.example.common.utils.loadImage
import com.example.common.utils.ViewUtils.setInvisible
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.SignTaskListBean
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.selrevik.module_login.ui.adapter.SignTaskAdapter
import com.selrevik.module_login.ui.viewmodel.SignTaskViewModel
import com.selrevik.module_login.widget.SignTaskLayoutManager
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding as ViewBindingBase

class SignTaskDialogFragment : AbstractBannerFragment<Any, ViewBindingBase>() {

    /**
     * Scoped to this fragment through viewModels(), so both observers and all click handlers talk
     * to the same instance.
     */
    val viewModel by viewModels<SignTaskViewModel>()
    /**
     * The lazy property outlives view recreation, so the same adapter is detached in onDestroyView
     * and attached again in initViews.
     */
    val adapter by lazy { SignTaskAdapter() }

    /**
     * Holds the only row transition allowed to run; switchLayouts cancels it before starting
     * another.
     */
    var currentAnimator: AnimatorSet? = null
    /**
     * Supplies dayIndex to the replenish click; while null, replenishOnClick receives null.
     */
    var checkinDetail: SignTaskListBean.SignTaskCheckinDetail? = null
    /**
     * Gates the resultEvent observer. It becomes true on any of the three action clicks, and only
     * initViews sets it back to false.
     */
    var actionPending = false

    companion object {
        /**
         * These three constants are matched against result.type in the resultEvent observer; any
         * other type changes nothing.
         */
        private const val SIGN_IN = "SIGN-IN"
        private const val REPLENISH = "REPLENISH"
        private const val CLAIM = "CLAIM"
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBindingBase {
        val view = inflater.inflate(R.layout.dialog_signtask, null, false)
        // 依次查找必需的子视图，缺失时报出对应的资源名
        var id = R.id.bigGiftGift
        // Because run is inline, the return below exits inflateBinding with the binding. Each
        // return@run leaves only the block, so control falls through to the throw with id naming
        // the first view that was missing.
        run {
            val bigGiftGift = ViewBindings.findChildViewById(view, R.id.bigGiftGift) as ImageView? ?: return@run
            id = R.id.bigGiftItemGift
            val bigGiftItemGift = ViewBindings.findChildViewById(view, R.id.bigGiftItemGift) as ImageView? ?: return@run
            id = R.id.bigGiftItemState
            val bigGiftItemState = ViewBindings.findChildViewById(view, R.id.bigGiftItemState) as ImageView? ?: return@run
            id = R.id.bigGiftLl
            val bigGiftLl = ViewBindings.findChildViewById(view, R.id.bigGiftLl) as LinearLayout? ?: return@run
            id = R.id.bigGiftOk
            val bigGiftOk = ViewBindings.findChildViewById(view, R.id.bigGiftOk) as TextView? ?: return@run
            id = R.id.bigGiftTip
            // Checked only for presence; this view is not passed to ProfileBinding, and neither
            // are content and tv_title_remedy.
            ViewBindings.findChildViewById(view, R.id.bigGiftTip) as TextView? ?: return@run
            id = R.id.cancel
            val cancel = ViewBindings.findChildViewById(view, R.id.cancel) as TextView? ?: return@run
            id = R.id.close_myself
            val closeMyself = ViewBindings.findChildViewById(view, R.id.close_myself) as ImageView? ?: return@run
            id = R.id.content
            ViewBindings.findChildViewById(view, R.id.content) as ConstraintLayout? ?: return@run
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView? ?: return@run
            id = R.id.remddy
            val remddy = ViewBindings.findChildViewById(view, R.id.remddy) as MarqueeTextView? ?: return@run
            id = R.id.remddyGift
            val remddyGift = ViewBindings.findChildViewById(view, R.id.remddyGift) as ImageView? ?: return@run
            id = R.id.remddyLl
            val remddyLl = ViewBindings.findChildViewById(view, R.id.remddyLl) as LinearLayout? ?: return@run
            id = R.id.remddyTip
            val remddyTip = ViewBindings.findChildViewById(view, R.id.remddyTip) as TextView? ?: return@run
            id = R.id.sign
            val sign = ViewBindings.findChildViewById(view, R.id.sign) as TextView? ?: return@run
            id = R.id.signDayTip
            val signDayTip = ViewBindings.findChildViewById(view, R.id.signDayTip) as TextView? ?: return@run
            id = R.id.signLl
            val signLl = ViewBindings.findChildViewById(view, R.id.signLl) as LinearLayout? ?: return@run
            id = R.id.signTip
            val signTip = ViewBindings.findChildViewById(view, R.id.signTip) as TextView? ?: return@run
            id = R.id.tv_title_remedy
            ViewBindings.findChildViewById(view, R.id.tv_title_remedy) as GradientTextView? ?: return@run
            return ProfileBinding(
                view as LinearLayout,
                bigGiftGift, bigGiftItemGift, bigGiftItemState, bigGiftLl, bigGiftOk,
                cancel, closeMyself, recyclerView, remddy, remddyGift,
                remddyLl, remddyTip, sign, signDayTip,
                signLl, signTip
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returning null means no data class is supplied for the Any type parameter.
     */
    override fun dataClass(): Class<Any>? {
        return null
    }

    override fun initViews() {
        val binding = binding as ProfileBinding
        val signTaskLayoutManager = SignTaskLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = signTaskLayoutManager
            adapter = this@SignTaskDialogFragment.adapter
        }

        // 初始化各布局状态
        actionPending = false
        currentAnimator?.cancel()
        currentAnimator = null
        binding.actionRow.alpha = 1f
        binding.actionRow.translationY = 0f
        binding.actionRow.setVisible(true)
        binding.footerRow.alpha = 1f
        binding.footerRow.translationY = 0f
        binding.footerRow.setVisible(false)
        binding.infoRow.alpha = 1f
        binding.infoRow.translationY = 0f
        binding.infoRow.setVisible(false)
    }

    /**
     * 切换布局动画
     */
    fun switchLayouts(outLayout: LinearLayout, inLayout: LinearLayout): AnimatorSet {
        // Cancelling first keeps two transitions from animating the same rows at once.
        currentAnimator?.cancel()

        outLayout.alpha = 1f
        outLayout.translationY = 0f
        outLayout.setVisible(true)
        // The incoming row starts fully transparent and 100 px lower, matching the start values of
        // fadeInAnim and slideInAnim so it does not jump when the animation begins.
        inLayout.alpha = 0f
        inLayout.translationY = 100f
        inLayout.setVisible(true)
        val fadeOutAnim = ObjectAnimator.ofFloat(outLayout, "alpha", 1f, 0f)
        val slideOutAnim = ObjectAnimator.ofFloat(outLayout, "translationY", 0f, 100f)
        val outAnimSet = AnimatorSet().apply {
            playTogether(fadeOutAnim, slideOutAnim)
            duration = 500
            // Calls setVisible(false) on the outgoing row only after its fade finishes, so it
            // stays on screen while fading.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    outLayout.setVisible(false)
                }
            })
        }

        val fadeInAnim = ObjectAnimator.ofFloat(inLayout, "alpha", 0f, 1f)
        val slideInAnim = ObjectAnimator.ofFloat(inLayout, "translationY", 100f, 0f)
        val inAnimSet = AnimatorSet().apply {
            playTogether(fadeInAnim, slideInAnim)
            duration = 500
        }

        currentAnimator = AnimatorSet().apply {
            // Runs in sequence: 500 ms out, then 500 ms in, so a full switch takes 1000 ms.
            playSequentially(outAnimSet, inAnimSet)
        }
        currentAnimator?.start()
        // The same AnimatorSet is stored in currentAnimator and returned, so a caller can listen
        // to it or cancel it.
        return currentAnimator!!
    }

    override fun initListeners() {
        val binding = binding as ProfileBinding

        ViewClickUtils.setClickListener(binding.dateText) {
            // Set before the request so the resultEvent observer will act on the result that
            // follows.
            actionPending = true
            viewModel.signOnClick()
        }

        // Clicks on thumbnail go to ClickDispatcher with this fragment and the code 18.
        binding.thumbnail.setOnClickListener(ClickDispatcher(this, 18))

        ViewClickUtils.setClickListener(binding.marqueeText) {
            actionPending = true
            viewModel.replenishOnClick(checkinDetail?.dayIndex)
        }

        ViewClickUtils.setClickListener(binding.nameText) {
            actionPending = true
            viewModel.claimOnClick()
        }

        // Swaps footerRow back to actionRow locally, without calling the view model.
        ViewClickUtils.setClickListener(binding.timeText) {
            switchLayouts(binding.footerRow, binding.actionRow)
        }

    }

    /**
     * Releases loaded images, the adapter and its item listener. The adapter itself is kept for
     * the next view.
     */
    override fun onDestroyView() {
        val binding = binding as ProfileBinding
        binding.avatar.clearImage()
        binding.cover.clearImage()
        binding.arrow.clearImage()
        binding.recyclerView.adapter = null
        binding.recyclerView.recycledViewPool.clear()
        checkinDetail = null
        adapter.setOnItemClickListener(null)
        super.onDestroyView()
        // The animator is cancelled after super.onDestroyView, and currentAnimator is cleared so a
        // later switchLayouts finds nothing to cancel.
        currentAnimator?.cancel()
        currentAnimator = null
    }

    override fun loadData() {
        // Only issues the request; the screen is filled in by the signTaskLiveData observer in
        // onViewCreated.
        viewModel.getSignTask()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.signTaskLiveData.observe(viewLifecycleOwner) {
            it?.apply {
                val binding = binding as ProfileBinding
                // A null consecutiveDays is shown as "0".
                binding.priceText.text = String.format(
                    getString(R.string.text_sign_task_signed_days), (consecutiveDays ?: 0).toString()
                )
                // Passes true to setInvisible only when there are no remedy days and today is not
                // signed. For example, remddySize 0 with todayIsSign false gives true, while
                // remddySize 2 gives false and the remedy-days text.
                binding.actionText.setInvisible((remddySize ?: 0) <= 0 && !todayIsSign)
                binding.dateText.isEnabled = !todayIsSign
                binding.actionText.text = if ((remddySize ?: 0) > 0) {
                    String.format(
                        getString(R.string.text_sign_task_remddy_days),
                        (remddySize ?: 0).toString()
                    )
                } else {
                    getString(R.string.text_sign_task_come_back_tomorrow)
                }
                binding.dateText.isEnabled = !this.todayIsSign
                // Once today is signed, the sign button is disabled and shows the already-signed
                // label.
                binding.dateText.text = getString(
                    if (this.todayIsSign) {
                        R.string.text_sign_task_is_sign_big
                    } else {
                        R.string.text_sign_task_sign_big
                    }
                )
                adapter.setList(checkinDetail)
                binding.avatar.loadImage(bigGiftConf?.icon)

                // Passes true only when signSize equals 7.
                binding.badge.setVisible(signSize == 7)
                binding.badge.setImageResource(
                    if (hasClaimedExtGift == true) {
                        R.mipmap.ic_sign_task_is_sign
                    } else {
                        R.mipmap.ic_sign_task_signing
                    }
                )

            }
        }

        viewModel.resultEvent.observe(viewLifecycleOwner) { result->
            result?.apply {
                // Results arriving before any action click are ignored.
                if (actionPending) {
                    val binding = binding as ProfileBinding
                    when (type) {
                        SIGN_IN -> {
                            binding.cover.loadImage(imgUrl)
                            // A sign-in loads the result image and moves from actionRow to
                            // infoRow.
                            switchLayouts(binding.actionRow, binding.infoRow)
                        }

                        REPLENISH -> {
                            // A successful replenish moves footerRow to infoRow with the result
                            // image; a failed one returns footerRow to actionRow.
                            if (replenished) {
                                binding.cover.loadImage(imgUrl)
                                switchLayouts(binding.footerRow, binding.infoRow)
                            } else {
                                switchLayouts(binding.footerRow, binding.actionRow)
                            }
                        }

                        CLAIM -> {
                            switchLayouts(binding.infoRow, binding.actionRow)
                        }
                    }
                }
            }

        }

        // Item clicks go to CallbackDispatcher with code 9; onDestroyView removes this listener.
        adapter.setOnItemClickListener(CallbackDispatcher(this, 9))
    }

}
