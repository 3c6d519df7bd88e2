/*
 * Shows the gift dialog's jackpot amount on a rolling digit panel, shows a progress bar, and lets
 * the user scale the shown amount with a 10, 20 or 50 ratio. loadData asks the shared view model
 * for jackpot state. initListeners observes the full state and the smaller pool updates, and both
 * feed setAmountDigits and updateProgress. amountText and selectedRatio are the state the fragment
 * keeps, and each change to either ends in refreshNumberPanel, which redraws the panel.
 * inflateBinding builds the binding by hand, and the other methods cast it back to
 * VoiceRoomGiftLuckyPoolBinding.
 */
package com.lantaren.ui.fragment.giftDialog

import android.view.View
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import databinding.VoiceRoomGiftLuckyPoolBinding
import app.lantaren.binding.LantaRenMainBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.dialog.giftDialog.LantaRenGiftDialog
import com.lantaren.ui.view.LuckyPoolNumberPanelView
import com.lantaren.ui.view.LuckyPoolProgressView
import com.lantaren.ui.view.PoolProgressLayoutTask
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.example.common.widget.GradientTextView
import java.math.BigDecimal
import java.math.BigInteger
import androidx.viewbinding.ViewBindings
import com.lantaren.ui.activity.getViewModel
import com.lantaren.ui.view.setSlotCount
import com.lantaren.ui.view.setSlotHeight
import com.lantaren.ui.view.setSlotMargin
import com.lantaren.ui.view.setSlotWidth

class LantaRenGiftLuckyPoolFragment : BaseFragment<ViewBinding>() {
    /**
     * The first read of value, from loadData or initListeners, resolves the activity-scoped view
     * model and starts watching the service binder.
     */
    private val viewModelLazy = ActivityViewModelLazy(this)

    /**
     * 奖池金额的纯数字字符串，未收到数据时为空。
     */
    private var amountText: String = ""

    /** 已选倍率（10/20/50），未选中为 null。 */
    private var selectedRatio: Int? = null

    override fun loadData() {
        viewModelLazy.value.queryJackpotState()
    }

    override fun initViews() {
        // inflateBinding only ever returns a VoiceRoomGiftLuckyPoolBinding, so this cast and the
        // ones below depend on it running first.
        val b = binding as VoiceRoomGiftLuckyPoolBinding

        ViewClickUtils.setOnClick(b.imageA) {
            // If the parent is not a LantaRenGiftDialog, dlg is null and the click does nothing;
            // otherwise only the rules section is left visible.
            val dlg = parentFragment as? LantaRenGiftDialog
            (dlg?.binding as LantaRenMainBinding?)?.let { main ->
                ViewUtils.setVisible(main.clGiftMainContent, false)
                ViewUtils.setVisible(main.clGiftWinnersContent, false)
                ViewUtils.setVisible(main.clGiftRulesContent, true)
            }
        }

        // Same host lookup as the help click, but it leaves the winners section visible and then
        // asks the dialog to reload its gifts with false.
        ViewClickUtils.setOnClick(b.imageB) {
            val dlg = parentFragment as? LantaRenGiftDialog
            (dlg?.binding as LantaRenMainBinding?)?.let { main ->
                ViewUtils.setVisible(main.clGiftMainContent, false)
                ViewUtils.setVisible(main.clGiftRulesContent, false)
                ViewUtils.setVisible(main.clGiftWinnersContent, true)
            }
            dlg?.loadGifts(false)
        }

        // 倍率按钮：点击切换选中，再次点击取消
        ViewClickUtils.setOnClick(b.gtvLuckyPoolRatio10) { toggleRatio(10) }
        ViewClickUtils.setOnClick(b.gtvLuckyPoolRatio20) { toggleRatio(20) }
        ViewClickUtils.setOnClick(b.gtvLuckyPoolRatio50) { toggleRatio(50) }

        // 滚动数字面板：槽位尺寸取自 sw_14dp / sw_18dp 维度资源，共 10 槽。
        val panel = b.panelView
        // A missing dimen resource yields 0 px here rather than an exception.
        val slotWidthPx = dimenToPixelSize("sw_14dp")
        val slotHeightPx = dimenToPixelSize("sw_18dp")
        // The spacing reuses the width resource, so the gap between slots equals the slot width.
        val spacingPx = dimenToPixelSize("sw_14dp")
        panel.setSlotWidth(slotWidthPx)
        panel.setSlotHeight(slotHeightPx)
        panel.setSlotMargin(spacingPx)
        panel.setSlotCount(10)
        // 初始渲染：空内容，不滚动
        panel.displayDigits("", false)
        // 同步三个倍率按钮的选中态
        updateRatioButtons()
    }

    /**
     * 按名称查找 dimen 资源并转成 px 整数；资源未找到时返回 0。
     */
    private fun dimenToPixelSize(name: String): Int {
        val ctx = requireContext()
        val id = resources.getIdentifier(name, "dimen", ctx.packageName)
        return if (id != 0) {
            resources.getDimensionPixelSize(id)
        } else 0
    }

    override fun initListeners() {
        // Null states are ignored. A full state carries both a numeric progress and a label, so
        // the label can take priority in updateProgress.
        viewModelLazy.value.jackpotState.observe(this) { state ->
            if (state == null) return@observe
            setAmountDigits(state.poolGold)
            updateProgress(state.luckyProgress, state.luckyProgressText)

        }
        viewModelLazy.value.jackpotPoolUpdate.observe(this) { update ->
            if (update == null) return@observe
            setAmountDigits(update.poolGold)
            // A pool update moves the progress bar only when it carries a progress value. The null
            // label makes updateProgress show that value with "%" appended.
            if (!update.luckyProgress.isNullOrBlank()) {
                updateProgress(update.luckyProgress, null)

            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent; the root is later cast to ConstraintLayout.
        val view = inflater.inflate(R.layout.lantaren_fragment_gift_lucky_pool, null, false)
        // 依次查找必需的子 View，缺失时按当前 id 报错
        var id = R.id.gtv_lucky_pool_ratio_10
        run {
            val ratio10 = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: return@run
            id = R.id.gtv_lucky_pool_ratio_20
            val ratio20 = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: return@run
            id = R.id.gtv_lucky_pool_ratio_50
            val ratio50 = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: return@run
            id = R.id.iv_lucky_pool_gift
            val giftImage = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_lucky_pool_help
            val helpImage = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_lucky_pool_number_roll
            // This view and the two numbered images below are only checked for presence; they are
            // not passed to the binding.
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.lucky_pool_progress
            val progressView = ViewBindings.findChildViewById(view, id) as LuckyPoolProgressView? ?: return@run
            id = R.id.panel_lucky_pool_number
            val panelView = ViewBindings.findChildViewById(view, id) as LuckyPoolNumberPanelView? ?: return@run
            id = R.id.v_lucky_pool_bg
            val background = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.lantarenImageview16
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.lantarenImageview17
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            // This non-local return leaves inflateBinding itself, so the throw below is reached
            // only when a lookup failed.
            return VoiceRoomGiftLuckyPoolBinding(
                view as ConstraintLayout,
                ratio10,
                ratio20,
                ratio50,
                giftImage,
                helpImage,
                progressView,
                panelView,
                background,
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * 只保留数字后更新奖池金额，并刷新数字面板。
     */
    private fun setAmountDigits(s: String?) {
        // Non-digits are dropped, e.g. "1,234,567" becomes "1234567"; null becomes an empty
        // string, which blanks the panel.
        amountText = s?.filter { it.isDigit() } ?: ""
        // 保持倍率联动
        refreshNumberPanel()
    }

    private fun refreshNumberPanel() {
        val ratio = selectedRatio
        // 选中倍率时显示 金额 × 倍率 / 100，否则显示原金额
        val displayText = if (ratio != null) {
            if (amountText.isEmpty()) {
                ""
            } else {
                // Integer math truncates, e.g. amount 1234567 at ratio 20 gives 24691340 / 100 =
                // 246913. BigInteger keeps long digit strings from overflowing.
                amountText.toBigIntegerOrNull()
                    ?.multiply(BigInteger.valueOf(ratio.toLong()))
                    ?.divide(BigInteger.valueOf(100))
                    ?.toString() ?: ""
            }
        } else {
            amountText
        }

        val b = binding as VoiceRoomGiftLuckyPoolBinding
        // The panel animates on every refresh, unlike the initial empty render.
        b.panelView.displayDigits(displayText.trim(), true)
    }

    /** 更新进度条：percent 为百分数（0~100），label 非空时优先作为显示文字。 */
    private fun updateProgress(percent: String?, label: String?) {
        val b = binding as VoiceRoomGiftLuckyPoolBinding
        // percent is parsed first; failing that, digits and dots from the label, e.g. "45.5%"
        // gives 45.5; failing both, 0.
        val pct = percent?.toFloatOrNull()
            ?: label?.filter { it.isDigit() || it == '.' }?.toFloatOrNull()
            ?: 0f
        // Out-of-range values are clamped, e.g. 150 becomes 1 and -5 becomes 0.
        val progress = (pct / 100f).coerceIn(0f, 1f)
        // A non-blank label wins; otherwise a non-blank percent such as "30" is shown as "30%".
        val displayLabel = label?.takeIf { it.isNotBlank() }
            ?: percent?.takeIf { it.isNotBlank() }?.let { "$it%" }
        val progressView = b.progressView
        val clamped = progress.coerceIn(0f, 1f)
        // The computed text is used only when both inputs are blank or null, and then pct is 0, so
        // the label reads "0%".
        progressView.percentTextView.text = displayLabel?.takeIf { it.isNotBlank() }
            ?: (BigDecimal.valueOf(clamped.toDouble())
                .multiply(BigDecimal.valueOf(100.0))
                .stripTrailingZeros()
                .toPlainString() + "%")
        // The bar layout is posted to the view's queue rather than run now, and it receives the
        // clamped fraction.
        progressView.post(PoolProgressLayoutTask(progressView, clamped))
    }

    private fun updateRatioButtons() {
        val b = binding as VoiceRoomGiftLuckyPoolBinding
        // 按选中态切换背景与渐变字色
        styleRatioButton(b.gtvLuckyPoolRatio10, 10)
        styleRatioButton(b.gtvLuckyPoolRatio20, 20)
        styleRatioButton(b.gtvLuckyPoolRatio50, 50)
    }

    /**
     * A button counts as selected only when selectedRatio equals its own ratio, so at most one of
     * the three looks selected.
     */
    private fun styleRatioButton(view: GradientTextView, ratio: Int) {
        val selected = selectedRatio == ratio
        view.setBackgroundResource(
            if (selected) R.mipmap.bg_gem_btn_sel else R.mipmap.bg_gem_btn_nor,
        )
        // The gradient color pair switches together with the background.
        view.setGradientColors(
            if (selected) "#FFFFFF" else "#70472B",
            if (selected) "#FFEFAD" else "#3C2311",
        )
    }

    private fun toggleRatio(ratio: Int) {
        val old = selectedRatio
        // Tapping the selected ratio clears it; tapping another one switches to it, e.g. 20
        // selected, tap 50, now 50.
        selectedRatio = if (old == ratio) null else ratio
        updateRatioButtons()
        // The panel is recomputed after the restyle, so the shown amount matches the ratio that
        // was just selected or cleared.
        refreshNumberPanel()
    }

    /**
     * 从宿主 LantaRenActivity 获取共享的 LantaRenGiftViewModel，并随服务绑定状态更新。
     */
    private class ActivityViewModelLazy(
        private val fragment: Fragment,
    ) : Lazy<LantaRenGiftViewModel> {
        /**
         * Holds the view model for as long as this fragment object lives, so the lookup and the
         * binder observer happen once per fragment instance, even if its view is recreated.
         */
        private var cached: LantaRenGiftViewModel? = null
        override fun isInitialized(): Boolean = cached != null
        /**
         * The view model is resolved once and then cached. The host must be a LantaRenActivity,
         * or the cast throws.
         */
        override val value: LantaRenGiftViewModel
            get() {
                cached?.let { return it }
                val activity = fragment.requireActivity() as LantaRenActivity
                // Taken from the activity's store, so other users of the same activity get the
                // same view model instance.
                val vm = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
                    .get(LantaRenGiftViewModel::class.java)
                // The observer is registered once, on the first access, and is tied to the
                // fragment's lifecycle, not the activity's. A null binder unbinds; any other
                // binder binds.
                activity.getViewModel().serviceBinder.observe(fragment) { binder ->
                    if (binder == null) vm.unbind() else vm.bind(binder)
                }
                // Cached only after the observer is added, so later reads return right away
                // without adding more observers.
                cached = vm
                return vm
            }
    }
}
