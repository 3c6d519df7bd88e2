/*
 * Drives the VIP seat area of a voice room: it watches the mic view model's seat list and speaking
 * volumes, shows the seats from index 13 onward as up to three avatars (handing them to a carousel
 * task when there are more than three), and plays a throttled speaking animation on those avatars.
 * A page-change listener on the child seat fragment's ThirtyMicLayoutManager is attached once in
 * loadData. When the thirty-seat page opens it shifts the enclosing seat wrapper up by the
 * parent's height, and when the page closes it restores the wrapper, then pushes the flag into the
 * child fragment and its adapter. The handler, carousel task and cached layout manager belong to
 * the current view and are cleared in onDestroyView.
 */
package com.lantaren.ui.fragment.thirtyMic

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import binding.VoiceRoomVipMicBinding
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImage as loadAvatar
import com.example.common.utils.loadResourceImage
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.micseat.LantaRenThirtyMIcAdapter
import com.lantaren.ui.dialog.MoreSeatsTooltipDialog
import com.lantaren.ui.fragment.LantaRenSeatWrapperFragment
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.utils.setupBlur
import com.lantaren.widgets.layoutmanager.ThirtyMicLayoutManager
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 30麦位布局Fragment（用于 VIP 麦位）
 */
class ThirtyMicSeatLayoutFragment : BaseFragment<VoiceRoomVipMicBinding>() {

    val micViewModel: LantaRenMicViewModel by lantaRenViewModels()

    /**
     * Cache for findThirtyMicLayoutManager; it is reset in onDestroyView because it belongs to the
     * child fragment's old RecyclerView.
     */
    var layoutManager: ThirtyMicLayoutManager? = null
    /**
     * Main-thread handler, created lazily by the animation subscriber or before a carousel starts;
     * cancelAvatarRotation removes the carousel task through it.
     */
    @JvmField var handler: Handler? = null
    @JvmField var expanded = false
    /**
     * The carousel task currently in use, or null when three or fewer overflow users are shown or
     * the view is gone.
     */
    var avatarRotateTask: MicAvatarCarouselTask? = null
    /**
     * Reset to 0 each time a new carousel task is built.
     */
    @JvmField var rotateIndex = 0
    @JvmField val rotateIntervalMs = 3000L
    /**
     * Maps each occupied seat's rtcUserStreamId string to its seat index, in seat order. It is
     * rebuilt on every seat-list emission and read by the volume observer to find speakers in the
     * overflow seats.
     */
    val userIndexMap = LinkedHashMap<String, Int>()

    val tooltipShownKey = "isTooltipShownCloseTipDialog"
    @JvmField var tooltipShown = false

    /**
     * Each emission asks for one round of the overflow speaking animation; bursts are collapsed by
     * the throttle below.
     */
    val micAnimSubject = PublishSubject.create<Unit>()

    init {
        // Only the first emission in each 2000 ms window passes. The 1800 ms reset below is
        // shorter than that window, so the frames are normally switched back before the next round
        // can start. The subscription is made at construction, but binding is only read when an
        // event arrives, and that happens after the volume observer in loadData runs.
        micAnimSubject.throttleFirst(2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                    }

                    // 打开动画重新播放
                    val flMicAnim1 = binding.container.findViewById<View>(R.id.fl_mic_anim1)
                    val flMicAnim2 = binding.container.findViewById<View>(R.id.fl_mic_anim2)
                    val flMicAnim3 = binding.container.findViewById<View>(R.id.fl_mic_anim3)

                    val micAnim1Iv = binding.container.findViewById<ImageView>(R.id.mic_anim1)
                    val micAnim2Iv = binding.container.findViewById<ImageView>(R.id.mic_anim2)
                    val micAnim3Iv = binding.container.findViewById<ImageView>(R.id.mic_anim3)

                    val avatar1 = binding.container.findViewById<CircleImageView>(R.id.iv_avatar_1)
                    val avatar2 = binding.container.findViewById<CircleImageView>(R.id.iv_avatar_2)
                    val avatar3 = binding.container.findViewById<CircleImageView>(R.id.iv_avatar_3)
                    // Only the frames whose avatar is currently visible get the icon and are
                    // switched with true, so empty overflow positions do not animate.
                    if (avatar1.isVisible) {
                        micAnim1Iv.loadResourceImage(R.mipmap.lantaren_list_online_member_icon)
                        ViewUtils.setGone(flMicAnim1, true)
                    }
                    if (avatar2.isVisible) {
                        micAnim2Iv.loadResourceImage(R.mipmap.lantaren_list_online_member_icon)
                        ViewUtils.setGone(flMicAnim2, true)
                    }
                    if (avatar3.isVisible) {
                        micAnim3Iv.loadResourceImage(R.mipmap.lantaren_list_online_member_icon)
                        ViewUtils.setGone(flMicAnim3, true)
                    }

                    // Tied to the view lifecycle, so the reset is dropped if the view is
                    // destroyed. withResumed also holds it until the fragment is resumed again.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(1800)
                        withResumed {
                            ViewUtils.setGone(flMicAnim1, false)
                            ViewUtils.setGone(flMicAnim2, false)
                            ViewUtils.setGone(flMicAnim3, false)
                        }
                    }
                },
                { e ->
                    LogUtils.e("ThirtyMicSeatLayoutFragment", "micAnimStreamChange error: ${e.message}")
                    e.printStackTrace()
                }
            ).let {
                // Disposed together with the other subscriptions in the base fragment's
                // disposables.
                it.addTo(disposables)
            }
    }

    /**
     * Must run while handler is still set, since removeCallbacks can only reach the task through
     * it; onDestroyView calls this before nulling handler.
     */
    fun cancelAvatarRotation() {
        avatarRotateTask?.let { handler?.removeCallbacks(it) }
        avatarRotateTask = null
    }

    override fun loadData() {
        micViewModel.micList.observe(viewLifecycleOwner) {
            binding.container.apply {
                // Cleared first so users who left their seat no longer map to an index.
                userIndexMap.clear()
                it.forEachIndexed { i, micInfo ->
                    val u = micInfo.user
                    if (u != null) {
                        userIndexMap[u.rtcUserStreamId.toString()] = i
                    }
                }

                // Seats 0 to 12 are shown by the child seat fragment; only a list longer than 13
                // has overflow seats, starting at index 13.
                if (it.size > 13) {
                    val index13Users = it.subList(13, it.size)
                    val av1 = findViewById<CircleImageView>(R.id.iv_avatar_1)
                    val av2 = findViewById<CircleImageView>(R.id.iv_avatar_2)
                    val av3 = findViewById<CircleImageView>(R.id.iv_avatar_3)
                    val v1 = findViewById<View>(R.id.fl_avatar1)
                    val v2 = findViewById<View>(R.id.fl_avatar2)
                    val v3 = findViewById<View>(R.id.fl_avatar3)
                    val validUsers = index13Users.filter { it.user != null }

                    // With no occupied overflow seat, the first frame shows the empty-mic icon and
                    // the other two frames are switched off.
                    if (validUsers.isEmpty()) {
                        av1.setImageResource(R.mipmap.lantaren_icon_voice_room_mic_empty)
                        ViewUtils.setGone(v1, true)
                        ViewUtils.setGone(v2, false)
                        ViewUtils.setGone(v3, false)
                        cancelAvatarRotation()
                    } else {
                        ViewUtils.setGone(v1, true)
                        // Frame flags follow the user count; for example, 2 users give v1 true, v2
                        // true and v3 false, and av3 is hidden below.
                        ViewUtils.setGone(v2, validUsers.size >= 2)
                        ViewUtils.setGone(v3, validUsers.size > 2)

                        if (validUsers.size <= 3) {
                            cancelAvatarRotation()
                            av1.isVisible = true
                            av1.loadAvatar(validUsers.getOrNull(0)?.user?.avatar)
                            av2.isVisible = validUsers.size > 1
                            validUsers.getOrNull(1)?.user?.avatar?.let { av2.loadAvatar(it) }
                            av3.isVisible = validUsers.size > 2
                            validUsers.getOrNull(2)?.user?.avatar?.let { av3.loadAvatar(it) }
                        } else {
                            if (this@ThirtyMicSeatLayoutFragment.handler == null) {
                                this@ThirtyMicSeatLayoutFragment.handler = Handler(Looper.getMainLooper())
                            }
                            cancelAvatarRotation()
                            rotateIndex = 0
                            avatarRotateTask =
                                MicAvatarCarouselTask(this@ThirtyMicSeatLayoutFragment, ArrayList(validUsers), av1, av2, av3)
                            avatarRotateTask?.run()
                        }
                    }
                }

                // Posted to the container's message queue, so the init task runs after this
                // observer returns, whenever the list has any empty seat.
                if (it.filter { it.user == null }.isNotEmpty()) {
                    post(SeatLayoutInitTask(this@ThirtyMicSeatLayoutFragment))
                }

                val lm = findThirtyMicLayoutManager()
                if (lm != null) {
                    // The listener is attached only once; later seat-list emissions find it set
                    // and skip this block.
                    if (lm.onPageChangeListener == null) {
                        LogUtils.d("ThirtyMicSeatLayout", "Setting up LayoutManager listener")
                        lm.onPageChangeListener = { openThirtyMic ->
                            activity?.let { ac ->
                                val containerFragment =
                                    ac.supportFragmentManager.findFragmentById(R.id.fl_voice_room_fragment_by_mic) as? LantaRenSeatWrapperFragment
                                val containerView = containerFragment?.view
                                val layoutParams = containerView?.layoutParams as? ViewGroup.MarginLayoutParams

                                if (containerFragment != null && containerView != null && layoutParams != null) {
                                    // Opening the page lifts the wrapper by the parent height
                                    // minus the status bar. For example, a 2400 px parent with a
                                    // 72 px status bar gives h = 2328 and topMargin = -2328.
                                    val h = if (openThirtyMic) {
                                        containerFragment.activity?.let { wrapperActivity ->
                                            // 获取父容器视图的高度
                                            val parentView = wrapperActivity.supportFragmentManager.findFragmentById(R.id.voice_room_fragment)?.view

                                            if (parentView != null && parentView.height > 0) {
                                                val parentHeight = parentView.height
                                                // 减去状态栏高度
                                                val statusBarHeight = containerFragment.resources.getIdentifier("status_bar_height", "dimen", "android")
                                                val stHeight = if (statusBarHeight > 0) {
                                                    containerFragment.resources.getDimensionPixelSize(statusBarHeight)
                                                } else {
                                                    // 如果获取不到，使用默认24dp
                                                    (24 * containerFragment.resources.displayMetrics.density).toInt()
                                                }
                                                val calculatedHeight = parentHeight - stHeight
                                                calculatedHeight
                                            } else {
                                                // 如果父view还没有测量完成，使用View.measure获取估算值
                                                val fallbackHeight = parentView?.let { view ->
                                                    view.measure(
                                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                                    )
                                                    view.measuredHeight
                                                } ?: 300
                                                fallbackHeight
                                            }
                                        } ?: 0

                                    } else {
                                        // 恢复原始位置
                                        0
                                    }
                                    // The margin is negative so the wrapper moves up; h = 0
                                    // (closed page, or no wrapper activity) puts it back at its
                                    // normal place.
                                    layoutParams.topMargin = -h
                                    containerView.layoutParams = layoutParams
                                }
                            }
                            // 传递给子fragment
                            val micFragment = childFragmentManager.findFragmentById(R.id.fragment_vip_mic_seat) as? ThirtyMicSeatFragment
                            micFragment?.thirtyMicEnabled = openThirtyMic
                            micFragment?.micViewModel?.recordingEnabled?.value = openThirtyMic
                            // 同时更新adapter中的thirtyMicEnabled
                            (micFragment?.lantaRenMicAdapter as? LantaRenThirtyMIcAdapter)?.thirtyMicEnabled = openThirtyMic

                            micFragment?.updateMics(micFragment.micInfos.ifEmpty {
                                micFragment.micViewModel.micList.value ?: emptyList()
                            }, true)
                        }
                    }
                }
            }
        }

        micViewModel.userVolumes.observe(viewLifecycleOwner) {
            it.forEach { item ->
                if (item.value > 2) {
                    val index = userIndexMap[item.key]
                    if (index != null && index > 12) {
                        micAnimSubject.onNext(Unit)
                    }
                }
            }

        }
    }

    /**
     * 显示更多座位工具提示
     */
    fun showMoreSeatsTooltip(show: Boolean) {
        // A new dialog is built on each call. Any exception is logged and swallowed, so a failed
        // tooltip never reaches the caller.
        try {
            MoreSeatsTooltipDialog(binding.container, this).show(show)
        } catch (e: Exception) {
            LogUtils.e("MoreSeatsTooltip", "Failed to show tooltip: ${e.message}")
        }
    }

    override fun initViews() {
        // Blurs the activity's content root behind blurView with radius 25, then tints it with an
        // ARGB overlay color whose leading byte is the alpha.
        activity?.window?.decorView?.let { decorView ->
            val rootView: ViewGroup = decorView.findViewById(android.R.id.content)
            binding.blurView.setupBlur(rootView, 25f)
            val overlayColor = Color.parseColor("#1A06FFC0")
            binding.blurView.setOverlayColor(overlayColor)
        }
    }

    override fun initListeners() {
        // Clicks anywhere on the container go to MicSeatToggleClickListener, which is given this
        // fragment.
        binding.container.setOnClickListener(MicSeatToggleClickListener(this))
    }

    /** [findThirtyMicLayoutManager] under the name the seat fragment calls. */
    fun getThirtyMicLayoutManager() = findThirtyMicLayoutManager()

    /**
     * The page-change listener of the layout manager. loadData attaches it once the seats arrive,
     * so before that this is null and the caller's null check leaves it to loadData.
     */
    fun setupLayoutManager(): ((Boolean) -> Unit)? = findThirtyMicLayoutManager()?.onPageChangeListener

    /**
     * The value is cached only once it is found, so calls made before the child fragment's view
     * exists return null and try again next time.
     */
    fun findThirtyMicLayoutManager(): ThirtyMicLayoutManager? {
        if (layoutManager == null) {
            val view = childFragmentManager.findFragmentById(R.id.fragment_vip_mic_seat)?.view
            if (view != null) {
                layoutManager = view.findViewById<RecyclerView>(R.id.rv_voice_room_mic)
                    ?.layoutManager as? ThirtyMicLayoutManager
            }
        }
        return layoutManager
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against a
     * container.
     */
    override fun inflateBinding(inflater: LayoutInflater): VoiceRoomVipMicBinding {
        return VoiceRoomVipMicBinding.bind(
            inflater.inflate(R.layout.lantaren_fragment_vip_mic_layout, null, false)
        )
    }

    override fun onDestroyView() {
        cancelAvatarRotation()
        // Cleared after cancelAvatarRotation, so a later loadData or animation event creates a
        // fresh handler for the new view.
        handler = null
        layoutManager = null
        super.onDestroyView()
    }
}
