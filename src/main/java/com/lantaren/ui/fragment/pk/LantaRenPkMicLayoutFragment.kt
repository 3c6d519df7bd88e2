/*
 * Drives a PK mic layout screen by observing a PkViewModel that follows the host activity's room
 * session, and turning its LiveData into seat data, progress bar values, lead text, timer text and
 * dialog launches. The pkName status picks one of four UI setups, while pkTimeLeft decides whether
 * a full-screen opening video plays before the looping SVGA background. Two flags coordinate this:
 * isStartPkPending blocks the background while the opening plays, and isPkRunning, set when the
 * opening finishes, makes startPkingBg play the background rather than stop it. isViewReady is
 * true only between initViews and onDestroyView, and guards playStartPkAnim and stopPkingBg.
 * onDestroyView releases the opening view, queued main-thread callbacks, click listeners and the
 * background animation.
 */
package com.lantaren.ui.fragment.pk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import databinding.VoiceroomFragmentPkMicLayoutBinding
import model.PkState as PkStatus
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.setOnClickClickListener
import com.net.retrofit.bean.PkProgressBean
import com.opensource.svgaplayer.SVGAParser
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.dialog.pk.LantaRenPkStartDialog
import com.lantaren.ui.viewmodel.pk.PkViewModel
import com.lantaren.widgets.pk.PlayVapInRectView
import kotlin.reflect.showToast
class LantaRenPkMicLayoutFragment : BaseFragment<VoiceroomFragmentPkMicLayoutBinding>() {

    /**
     * Built with the application context rather than the fragment, so the parser does not hold a
     * reference to an activity.
     */
    val svgaParser = SVGAParser(BaseApplication.mContext)
    /**
     * Main-looper handler used for the opening's finish callback, so onDestroyView can drop
     * anything still queued with removeCallbacksAndMessages(null).
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The opening animation currently playing, kept so that a replay or onDestroyView can release
     * it. It is null when nothing is playing.
     */
    var pkStartAnimView: PlayVapInRectView? = null

    @JvmField
    var preDrawListener: PkMicPreDrawListener? = null

    override fun loadData() {
    }

    // 标记View是否已准备好接收数据更新
    @JvmField
    var isViewReady = false

    override fun initViews() {
        // Set first so that observers firing during setup see the view as usable. onDestroyView
        // sets it back to false.
        isViewReady = true
        // 初始化所有需要动画的控件的初始状态（不可见）
        listOf(
            binding.campViewRed,
            binding.clTop,
            binding.campViewBlue,
            binding.tvBlueCampTitle,
            binding.tvRedCampTitle,
            binding.tvStartPk,
            binding.ivMicSeatBg
        ).forEach { view ->
            view.alpha = 0f
            // Only alpha is zeroed for real here, because translationX is reset to its rest value
            // of 0. An entrance animation built by createFadeInAnimators moves these views from an
            // offset back to 0.
            view.translationX = 0f
        }

        // 设置PreDraw监听器
        preDrawListener?.let {
            // A listener left over from an earlier initViews is removed before a new one is added,
            // so one view tree never holds two. removeOnPreDrawListener is only legal on a live
            // observer.
            if (binding.root.viewTreeObserver.isAlive) {
                binding.root.viewTreeObserver.removeOnPreDrawListener(it)
            }
        }
        preDrawListener = PkMicPreDrawListener(this)
        binding.root.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    @JvmField
    var isPkRunning = false
    /**
     * Set by the pkTimeLeft observer when an opening is due, and cleared in the opening's finish
     * callback and in onDestroyView. While it is true, playPkingBg skips startAnimation.
     */
    var isStartPkPending = false  // 开场动画播放中，期间不启动pking背景动画

    companion object {
        // Once the opening has ended and the view is ready, the PK background state is started again.
        fun restorePkState(fragment: LantaRenPkMicLayoutFragment) = fragment.startPkingBg()
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomFragmentPkMicLayoutBinding {
        return VoiceroomFragmentPkMicLayoutBinding.inflate(inflater)
    }

    // ==================== 进场动画 ====================
    @JvmField
    var entranceAnimator: AnimatorSet? = null

    /**
     * Returns two separate 500 ms animators, alpha 0→1 and translationX startOffsetX→0. Nothing
     * starts here: the caller must group and start them, for example in entranceAnimator. With
     * startOffsetX = -200 the view slides in from 200 px to the left while it fades in.
     */
    fun createFadeInAnimators(
        startOffsetX: Float,
        view: View
    ): List<ObjectAnimator> {
        return listOf(
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(500),
            ObjectAnimator.ofFloat(view, "translationX", startOffsetX, 0f).setDuration(500),

            )
    }


    fun playStartPkAnim() {
        // Returns silently before initViews or after onDestroyView, so a pkTimeLeft or decode
        // callback arriving then plays nothing.
        if (!isViewReady) {
            return
        }
        val mp4Name = "lantaren_start_pk_amin.mp4"
        val viewRect = Rect().apply {
            val loc = IntArray(2)
            binding.svgaPkingBg.getLocationOnScreen(loc)
            left = loc[0]
            top = loc[1]
            right = left + binding.svgaPkingBg.width
            bottom = top + binding.svgaPkingBg.height
        }
        val activity = activity ?: return
        // A finishing or destroyed activity cannot host the overlay, so the opening is skipped.
        // isStartPkPending then stays true until the next opening finishes or the view is
        // destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        // Any earlier opening is released before a new one is made, so two videos never play on
        // top of each other.
        pkStartAnimView?.release()
        pkStartAnimView = null
        val animViewFrame = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        // The video is drawn across the whole activity content frame, starting at (0,0) and sized
        // to that frame's width and height.
        val displayRect = Rect(0, 0, animViewFrame.width, animViewFrame.height)
        val pkStartAnim = PlayVapInRectView(
            activity,
            mp4Name,
            playAnimRect = displayRect,
            finishCallback = {
                pkStartAnimView = null
                mainHandler.post {
                    // Runs on the main thread after the video ends. Setting isPkRunning before
                    // clearing the pending flag means startPkingBg takes the play branch and
                    // playPkingBg is no longer blocked.
                    isPkRunning = true
                    isStartPkPending = false
                    startPkingBg()

                    // The score is rebuilt from the bound session's stored PK totals, with 0 when
                    // the session or any link in the chain is null. The values go to the named
                    // bluePkVal and redPkVal fields, so the sides are not swapped.
                    val leftCount =
                        viewModel.roomSession?.roomInfo?.roomPkInfo?.pkSumValue?.bluePkVal ?: 0
                    val rightCount = viewModel.roomSession?.roomInfo?.roomPkInfo?.pkSumValue?.redPkVal ?: 0
                    // 6. 恢复比分柱和图标的晃动动画
                    updateProgressInfo(
                        PkProgressBean(bluePkVal = leftCount, bluePkValStr = null, redPkVal = rightCount, redPkValStr = null)
                    )

                    // Both camp views restart their own animations once the opening is over.
                    binding.campViewBlue.startAnim()
                    binding.campViewRed.startAnim()

                }
            },
            fetchImageHolder = null
        )
        pkStartAnim.animView.startPlay(activity.assets, mp4Name)
        // Stored only after startPlay, so onDestroyView or the next replay can release this
        // instance. The finish callback sets the field back to null.
        pkStartAnimView = pkStartAnim
    }
    // 绑定房间会话的ViewModel
    private val viewModelLazy = ViewModelLazy2(this)

    val viewModel: PkViewModel
        get() = viewModelLazy.value

    /**
     * 自定义Lazy：创建ViewModel，并随房间会话绑定/解绑
     */
    private class ViewModelLazy2(
        private val fragment: LantaRenPkMicLayoutFragment
    ) : Lazy<PkViewModel> {
        private var cachedValue: PkViewModel? = null

        /**
         * The first access creates the ViewModel from the fragment's own store and subscribes it
         * to the activity's roomSession. A null session unbinds it, and a non-null one binds it.
         * Later accesses return the cached instance. The first call must come while the fragment
         * is attached, because requireActivity throws otherwise.
         */
        override val value: PkViewModel
            get() {
                // The cast requires the fragment to be hosted in LantaRenActivity; any other host
                // throws ClassCastException.
                with(fragment.requireActivity() as LantaRenActivity) {
                    if (cachedValue == null) {
                        val viewModel = ViewModelProvider(
                            fragment.viewModelStore,
                            fragment.defaultViewModelProviderFactory
                        ).get(PkViewModel::class.java)
                        cachedValue = viewModel
                        // The session observer is added only on the first access, and it uses
                        // the fragment's own lifecycle, so it survives view recreation.
                        getServiceViewModel().roomSession.observe(fragment) { session ->
                            if (session == null) {
                                viewModel.unbind()
                            } else {
                                viewModel.bind(session)
                            }
                        }
                    }
                }
                return cachedValue!!
            }

        /**
         * Reports true only after value has been read once.
         */
        override fun isInitialized(): Boolean = cachedValue != null
    }

    override fun initListeners() {
        // PK按钮点击 - 显示PK发起对话框
        binding.tvStartPk.setOnClickClickListener {
            // Null when there is no session or no room info. Only an explicit true opens the start
            // dialog, and null or false shows the waiting toast.
            val isHomeOwner =
                viewModel.roomSession?.roomInfo?.isOwner
            if (isHomeOwner == true) {
                val dialog = LantaRenPkStartDialog()
                dialog.show(parentFragmentManager, LantaRenPkStartDialog::class.simpleName)
            } else {
                showToast(getString(R.string.lantaren_waiting_for_homeowner_start))
            }
        }

        // 蓝色队点击头像 - 显示排行榜（蓝色系）
        binding.campViewBlue.setClickItemListener {
            // The string is passed to the ranking route under the "type" key.
            navigateToPkRanking("BLUE")
        }

        // 红色队点击头像 - 显示排行榜（红色系）
        binding.campViewRed.setClickItemListener {
            navigateToPkRanking("RED")
        }
    }

    // ==================== 监听 ViewModel 状态 ====================
    override fun observeViewLifecycle(owner: LifecycleOwner) {
        // PK开始时间：5秒内则播放开场动画
        viewModel.pkTimeLeft.observe(owner) { timeLeft ->
            val currentTime = System.currentTimeMillis()
            // Treats the value as a millisecond timestamp. For example, with a current time of
            // 100000 and a value of 97000 the difference is 3000, which is under 5000, so the
            // opening runs. A value in the future gives a negative difference and also passes.
            if ((currentTime - timeLeft) < 5000) {
                stopPkingBg()
                isStartPkPending = true  // 开场动画期间标记等待状态，阻止启动pking背景动画
                // When no background drawable is loaded yet, the SVGA is decoded first and the
                // callback object takes over. Otherwise the opening starts right away.
                if (binding.svgaPkingBg.getDrawable() == null) {
                    svgaParser.decodeFromAssets("lantaren_pk_pking_bg.svga", PkSvgaCallback(this))
                } else {
                    playStartPkAnim()
                }
                // Writing 0 makes the next check compare the current time against 0. That
                // difference is far above 5000, so this write does not trigger the opening again
                // when the observer fires on it.
                viewModel.pkTimeLeft.value = 0
            }
        }

        // PK名称/状态变化
        viewModel.pkName.observe(owner) { status ->
            val isHomeOwner = viewModel.roomSession?.roomInfo?.isOwner ?: false

            // READY and any unlisted status produce the same progress bar, time and tip setup.
            // READY passes the owner flag to the start button, while the fallback passes null and
            // false. Only FINISH reveals tvPkLookResult and wires it to the record dialog.
            when (status) {
                PkStatus.READY -> {
                    binding.tvStartPk.setPkState(isHomeOwner, true)
                    stopPkingBg()
                    binding.pkProgressBarLayout.binding.pkProgressBar.setDefaultStyle(true)
                    binding.pkProgressBarLayout.binding.pkProgressBar.setStartArrowAnim(false)
                    binding.pkProgressBarLayout.binding.pkingBgSvga.setGone(false)
                    binding.llTime.setGone(false)
                    binding.tvBigTime.text = getString(R.string.lantaren_text_ready)
                    binding.pkStateTips.text =
                        getString(R.string.lantaren_waiting_for_start)

                    hideLookResult()
                }

                PkStatus.PROGRESS -> {
                    // PROGRESS calls playPkingBg directly, so the background is blocked only while
                    // isStartPkPending is true.
                    binding.tvStartPk.setPkState(null, false)

                    // 播放pking背景动画
                    playPkingBg()

                    // 显示进度条
                    binding.pkProgressBarLayout.binding.pkProgressBar.setDefaultStyle(false)
                    binding.pkProgressBarLayout.binding.pkProgressBar.setStartArrowAnim(true)
                    binding.pkProgressBarLayout.binding.pkingBgSvga.setGone(true)
                    binding.llTime.setGone(true)
                    // 隐藏查看结果
                    hideLookResult()
                }

                PkStatus.FINISH -> {
                    // 停止pking背景动画
                    binding.tvStartPk.setPkState(isHomeOwner, true)
                    stopPkingBg()
                    binding.pkProgressBarLayout.binding.pkProgressBar.setDefaultStyle(false)
                    binding.pkProgressBarLayout.binding.pkProgressBar.setStartArrowAnim(false)
                    binding.pkProgressBarLayout.binding.pkingBgSvga.setGone(false)
                    binding.llTime.setGone(false)
                    binding.tvBigTime.text = getString(R.string.lantaren_text_pk_ended)
                    binding.tvPkLookResult.setGone(true)
                    binding.tvPkLookResult.setOnClickClickListener {
                        // roomId is read when the button is tapped, not when the FINISH status
                        // arrives.
                        navigateToPkRecord(viewModel.roomId)
                    }
                }

                else -> {
                    binding.tvStartPk.setPkState(null, false)
                    // 停止pking背景动画
                    stopPkingBg()
                    binding.pkProgressBarLayout.binding.pkProgressBar.setDefaultStyle(true)
                    binding.pkProgressBarLayout.binding.pkProgressBar.setStartArrowAnim(false)
                    binding.pkProgressBarLayout.binding.pkingBgSvga.setGone(false)
                    binding.llTime.setGone(false)
                    binding.tvBigTime.text = getString(R.string.lantaren_text_ready)
                    binding.pkStateTips.text =
                        getString(R.string.lantaren_waiting_for_start)
                    hideLookResult()
                }
            }
        }


        // leftUsers feeds the blue camp and rightUsers the red camp.
        viewModel.leftUsers.observe(owner) {
            binding.campViewBlue.setData(it)
        }

        viewModel.rightUsers.observe(owner) {
            binding.campViewRed.setData(it)
        }

        // PK进度变化
        viewModel.progress.observe(owner) { progress ->
            updateProgressInfo(progress)
        }

        // 经过时间变化
        viewModel.progressSeconds.observe(owner) { seconds ->
            val formatTime = TimeFormatUtils.formatElapsed(seconds)
            binding.tvTimeDown.text = formatTime
            // When the formatted text is "00:00", tvBigTime keeps whatever it showed before, such
            // as the ready or ended text set by the status observer. Only tvTimeDown takes the
            // zero.
            if (formatTime != "00:00") {
                binding.tvBigTime.text = formatTime
            }
        }
        
        // 显示PK结果对话框
        viewModel.isLoading.observe(owner) { isLoading ->
            if (isLoading == true) {
                // A true value opens the result dialog with the current roomId. If a dialog with
                // that tag is already added, the observer returns, so repeated true values never
                // stack dialogs.
                val parent = parentFragmentManager
                val roomId = viewModel.roomId
                parent.findFragmentByTag("/module_lantaren/dialog/pk_result")
                    ?.let { if (it.isAdded) return@observe }
                (AppRouter.navigateWithStringAs<DialogFragment>(
                    "/module_lantaren/dialog/pk_result",
                    "roomId",
                    roomId
                ) as DialogFragment).show(parent, "/module_lantaren/dialog/pk_result")
            }
        }
    }

    /**
     * 更新PK进度信息
     */
    private fun updateProgressInfo(progress: PkProgressBean) {
        // Red totals feed the left side and blue totals the right side of the bar. A null total
        // counts as 0, and a null display string falls back to the number's plain text.
        val leftPoints = progress.redPkVal ?: 0L
        val rightPoints = progress.bluePkVal ?: 0L
        val leftShowPoints = progress.redPkValStr ?: leftPoints.toString()
        val rightShowPoints = progress.bluePkValStr ?: rightPoints.toString()
        // 设置进度条
        binding.pkProgressBarLayout.binding.pkProgressBar.apply {
            leftSide.progress = leftPoints
            leftSide.showTxtProgress = leftShowPoints
            rightSide.progress = rightPoints
            rightSide.showTxtProgress = rightShowPoints
        }

        // 显示领先信息
        when {
            // For example, red 120 and blue 80 gives the red-leads text with formatCount(40).
            // Equal totals, including both 0, give the draw text.
            leftPoints > rightPoints -> {
                binding.pkStateTips.text = String.format(
                    getString(R.string.lantaren_red_leads),
                    AppUtils.formatCount(leftPoints - rightPoints)
                )
            }

            rightPoints > leftPoints -> {
                binding.pkStateTips.text = String.format(
                    getString(R.string.lantaren_blue_leads),
                    AppUtils.formatCount(rightPoints - leftPoints)
                )
            }

            else -> {
                binding.pkStateTips.text = getString(R.string.lantaren_draw_leads)
            }
        }
    }

    /**
     * 导航到PK排行榜对话框
     *
     * @param type 队伍类型："BLUE"-蓝色系排行榜，"RED"-红色系排行榜
     */
    private fun navigateToPkRanking(type: String) {
        // The route string also serves as the fragment tag. A ranking dialog that is already added
        // blocks a second one, so quick repeated taps open only one.
        val parent = parentFragmentManager
        parent.findFragmentByTag("/module_lantaren/dialog/pk_ranking")
            ?.let { if (it.isAdded) return }
        (AppRouter.navigateWithStringAs<DialogFragment>(
            "/module_lantaren/dialog/pk_ranking",
            "type",
            type
        ) as DialogFragment).show(parent, "/module_lantaren/dialog/pk_ranking")
    }

    /**
     * 导航到PK记录对话框
     */
    private fun navigateToPkRecord(roomId: String) {
        // Uses the same duplicate guard as the ranking dialog, keyed on the record route tag.
        val parent = parentFragmentManager
        parent.findFragmentByTag("/module_lantaren/dialog/pk_record")
            ?.let { if (it.isAdded) return }
        (AppRouter.navigateWithStringAs<DialogFragment>(
            "/module_lantaren/dialog/pk_record",
            "roomId",
            roomId
        ) as DialogFragment).show(parent, "/module_lantaren/dialog/pk_record")
    }

    private fun startPkingBg() {
        playPkingBgOrStop()
    }

    /**
     * 隐藏查看结果
     */
    fun hideLookResult() {
        binding.tvPkLookResult.setGone(false)
    }

    // ==================== PK背景动画控制 ====================
    private fun playPkingBgOrStop() {
        // isPkRunning is set only in the opening's finish callback, so this is where the
        // background starts after an opening. restorePkState reaches this same choice.
        if (isPkRunning) playPkingBg() else stopPkingBg()
    }

    fun stopPkingBg() {
        // Unlike playPkingBg, this is guarded. Calls before initViews or after onDestroyView do
        // nothing.
        if (!isViewReady) return
        binding.svgaPkingBg.stopAnimation(true)
    }

    fun playPkingBg() {
        // A missing drawable means the SVGA has not been loaded into the view, so it is decoded
        // asynchronously and the listener handles the result. A loaded drawable is started
        // directly, subject to the checks below.
        if (binding.svgaPkingBg.getDrawable() == null) {
            // 首次加载 SVGA（异步回调可能在 Fragment 已不在前台时到来）
            svgaParser.decodeFromAssets("lantaren_pk_pking_bg.svga", PkMicLayoutSvgaListener(this))
        } else {
            // Drawable 已缓存，按生命周期和 isStartPkPending 决定是否启动背景动画：
            // 开场动画播放期间不应启动背景动画
            val lifecycleResumed = this.lifecycle.currentState >= Lifecycle.State.CREATED
            // The animation starts only when the lifecycle is at least CREATED and no opening is
            // pending. Otherwise it stays stopped until the opening's finish callback calls
            // startPkingBg.
            if (lifecycleResumed && !isStartPkPending) {
                binding.svgaPkingBg.startAnimation()
            }
        }
    }

    /**
     * Everything below still uses binding, so it all runs before super.onDestroyView.
     */
    override fun onDestroyView() {
        // 清理所有动画资源
        preDrawListener?.let {
            if (binding.root.viewTreeObserver.isAlive) {
                binding.root.viewTreeObserver.removeOnPreDrawListener(it)
            }
        }
        preDrawListener = null
        entranceAnimator?.cancel()
        entranceAnimator = null
        pkStartAnimView?.release()
        pkStartAnimView = null
        // Cleared so that a view created later is not left with its background blocked by an
        // opening that was released here.
        isStartPkPending = false
        isViewReady = false
        // Drops any queued opening finish callback, so it cannot touch the binding after this
        // point.
        mainHandler.removeCallbacksAndMessages(null)
        binding.tvStartPk.setOnClickListener(null)
        binding.campViewBlue.setClickItemListener(null)
        binding.campViewRed.setClickItemListener(null)
        binding.tvPkLookResult.setOnClickListener(null)

        // Called directly rather than through stopPkingBg, because isViewReady is already false by
        // this point.
        binding.svgaPkingBg.stopAnimation(true)

        hideLookResult()
        super.onDestroyView()
    }
}
