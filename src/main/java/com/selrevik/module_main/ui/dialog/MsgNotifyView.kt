/*
 * Shows a floating in-app notice for an incoming IM message on whichever activity is on top of the
 * stack. Ordinary messages appear only on whitelisted pages. A crystal-user notice gets a blurred
 * background and is allowed only while `loadingState` is true and no other crystal notice is up.
 * Both kinds are throttled to one every 3 seconds per activity class. Each displayed view goes
 * through `addView`, gets a `HideNotifyRunnable` posted on `handler` with the activity as token,
 * and gets a `DialogClickDispatcher` as click listener. The first call for an activity also
 * registers a resume-only `loadingState` observer and destroy cleanup, even when the message
 * itself ends up dropped.
 */
package com.selrevik.module_main.ui.dialog

import app.binding.EmptyStateBinding
import app.chat.MessageBriefUtils
import talnebex.SimpleRowBinding
import com.gyf.immersionbar.ImmersionBar
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.event.ImEventObserver
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.GlobalState as AppState
import com.example.common.utils.BlurHelper
import com.example.common.utils.DisplayUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadUserAvatar
import com.example.common.utils.addImAccountPrefix as toImAccount
import com.example.common.view.videoPhotoView.observeOnDestroy
import com.example.common.widget.BlurView2
import com.example.common.widget.MarqueeTextView
import com.example.module_net.response.UserBean
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Process-wide singleton: its flags, maps and the main-thread handler are shared by every
 * activity, so hide runnables are posted with their activity as token and cleaned up per activity.
 */
object MsgNotifyView {
    /**
     * Main-looper handler created on first use. Hide runnables posted here carry their activity as
     * token, so one call per activity can cancel them all.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set when a crystal notice is displayed. While it is true, further crystal messages only
     * refresh the activity's timestamp.
     */
    var isMsgShowing = false
    /**
     * Reset at the start of every call. True means the current message is a crystal message from
     * another account, which lets it bypass the network check and the page whitelist.
     */
    var hasPendingCrystalMsg = false
    /**
     * Key of the activity currently displaying the crystal notice. The destroy callback compares
     * against it before clearing `isMsgShowing`.
     */
    private var crystalOwnerKey: String? = null
    /**
     * Route paths whose destination activities may show ordinary notices.
     */
    val pagePaths = arrayListOf(
        "/module_login/activity/main",
        "/module_main/activity/otherUserIfo",
        "/module_mine/activity/editProfile",
        "/module_mine/activity/userList",
        "/module_mine/activity/blackList",
        "/module_mine/activity/userVisitorList",
        "/module_mine/activity/settings",
        "/module_mine/activity/accountSecurity",
        "/module_mine/activity/privacySettings",
        "/module_mine/activity/language",
        "/module_mine/activity/notification",
    )
    /**
     * Resolved through ARouter only once, on first access. Later edits to the mutable `pagePaths`
     * list are not reflected here.
     */
    val canShowPages: Set<Class<*>> by lazy {
        pagePaths.map {
            val postcard = ARouter.getInstance().build(it)
            LogisticsCenter.completion(postcard)
            postcard.destination
        }.toSet()
    }

    /**
     * Holds "className@hashCode" keys of activities that already have their observers registered,
     * so a second message for the same instance does not register them again.
     */
    val shownActivityKeys = mutableSetOf<String>()
    /**
     * Keyed by class name rather than instance key, so two live instances of the same activity
     * class share one 3-second throttle.
     */
    val lastShownTimes = mutableMapOf<String, Long>()

    /**
     * Crystal messages waiting to be shown. A message is removed only when its notice is
     * displayed, and each `remove` drops one occurrence if it was added more than once.
     */
    val pendingMessages = mutableListOf<IMMessage>()

    val noticeEventHolder = ImEventObserver(3)

    /**
     * Inflates and attaches views, so it has to run on the main thread. Every early `return`
     * leaves the message unshown and the timestamp unchanged.
     */
    fun showMsgInTopActivityView(message: IMMessage, newMsg: Boolean) {
        val currentActivity = ActivityStackManager.getTopActivity()
        // Activities that are finishing or are not `AppCompatActivity` are ignored before any
        // registration takes place.
        if (currentActivity == null || currentActivity.isFinishing || currentActivity !is AppCompatActivity) return

        // 注册观察者
        val activityKey = "${currentActivity.javaClass.name}@${currentActivity.hashCode()}"
        // The key includes `hashCode`, so a recreated instance of the same class is treated as new
        // and registered again.
        if (!shownActivityKeys.contains(activityKey)) {
            shownActivityKeys.add(activityKey)
            val observer = MsgNotifyObserver()
            // The observer receives `loadingState` updates only between ON_RESUME and ON_PAUSE of
            // this activity.
            AppState.loadingState.observeOnlyWhenResumed(currentActivity, observer)
            // 界面销毁，则移除，防止内存泄露
            currentActivity.lifecycle.observeOnDestroy {
                // Clears this activity's pending hide runnables and, if it held the crystal notice,
                // resets isMsgShowing so a later crystal notice is not blocked.
                handler.removeCallbacksAndMessages(currentActivity)
                if (crystalOwnerKey == activityKey) {
                    isMsgShowing = false
                    crystalOwnerKey = null
                }
                // Drops the destroyed instance's key so the set does not keep growing.
                shownActivityKeys.remove(activityKey)
            }
        }
        hasPendingCrystalMsg = false
        // Crystal messages sent by the current user themselves return here, before any throttling
        // or display.
        if ((message.attachment as? BaseCustomAttachment<*>)?.getMsgType() == CustomMsgTypeEnum.CRYSTAL_USER_MSG) {
            // 过滤掉自己提醒自己的操作
            if (message.fromAccount != UserBean.getUserBean()?.getId()?.toImAccount()) {
                hasPendingCrystalMsg = true
                // Queued only when the message is new and the app is in the foreground. Replayed
                // messages (`newMsg` false) still proceed but are not queued.
                if (newMsg && !AppState.isBackground) {
                    pendingMessages.add(message)
                }
            } else {
                return
            }
        }
        // Example: with the network down, an ordinary message stops here while a crystal message
        // continues. CALL_PHONE messages never show a notice.
        if ((!AppState.networkAvailable && !hasPendingCrystalMsg)
            || (message.attachment as? BaseCustomAttachment<*>)?.getMsgType() == CustomMsgTypeEnum.CALL_PHONE
        ) return

        // Defaults to 0, so the first notice for a class always passes the throttle.
        val lastTime = lastShownTimes[currentActivity::class.java.name] ?: 0L

        // Example: last shown at 10,000 ms and now 12,500 ms gives a 2,500 ms gap, so nothing
        // happens and any queued crystal message stays in `pendingMessages`.
        if (System.currentTimeMillis() - lastTime >= 3000L) {
            // Ordinary messages must be on a whitelisted page, not come from the current user's
            // `idKey`, and arrive while the app is in the foreground.
            if (!hasPendingCrystalMsg) {
                // 不在允许展示的页面内，则不显示
                if (!canShowPages.contains(currentActivity::class.java)) return

                if (message.fromAccount == UserBean.getUserBean()?.idKey || AppState.isBackground) return
            } else if (AppState.isBackground) {
                return
            }

            // 展示正常的消息
            if ((message.attachment as? BaseCustomAttachment<*>)?.getMsgType() != CustomMsgTypeEnum.CRYSTAL_USER_MSG) {
                // Reuses the notice view if it is already attached to this activity, otherwise
                // inflates a fresh unattached one.
                val activity = currentActivity as ComponentActivity
                val floatView = activity.findViewById<ConstraintLayout>(R.id.chat_float_notice_cl)
                    ?: LayoutInflater.from(activity).inflate(R.layout.chat_msg_float_notice, null) as ConstraintLayout
                // 逐个查找子控件，缺少时返回缺失控件的 ID
                val missingId = run {
                    val dragView = ViewBindings.findChildViewById<View>(floatView, R.id.drag_view)
                        ?: return@run R.id.drag_view
                    val ivAvatar = ViewBindings.findChildViewById<ImageView>(floatView, R.id.iv_avatar)
                        ?: return@run R.id.iv_avatar
                    // `tv_check` is looked up only to confirm it exists; it is never used.
                    ViewBindings.findChildViewById<TextView>(floatView, R.id.tv_check)
                        ?: return@run R.id.tv_check
                    val tvContent = ViewBindings.findChildViewById<TextView>(floatView, R.id.tv_content)
                        ?: return@run R.id.tv_content
                    val tvNickname = ViewBindings.findChildViewById<MarqueeTextView>(floatView, R.id.tv_nickname)
                        ?: return@run R.id.tv_nickname
                    // Bundles the found children for the hide runnable and the click dispatcher.
                    val binding = SimpleRowBinding(floatView, dragView, ivAvatar, tvContent, tvNickname)
                    tvNickname.text = message.fromNick
                    loadUserAvatar(ivAvatar, message.fromAccount)
                    val briefContent = MessageBriefUtils.briefForType(message.msgType, message.attachment)
                    // Text falls back from the type-specific brief, to the raw message content, to
                    // the "not supported" string.
                    tvContent.text = briefContent ?: message.content ?: getStringRes(R.string.chat_message_not_support_tips)
                    // 应用自动隐藏逻辑
                    handler.postAtTime(HideNotifyRunnable(binding, 0), currentActivity, SystemClock.uptimeMillis() + 3000L)
                    // 点击事件
                    floatView.setOnClickListener(DialogClickDispatcher(1, binding, message))
                    // `addView` handles both cases, attaching a fresh view or making a reused one
                    // visible again.
                    addView(floatView, activity)
                    // Timestamp is written only after the notice is actually shown.
                    lastShownTimes[currentActivity::class.java.name] = System.currentTimeMillis()
                    return
                }
                // Reached only when the `run` block yields a missing ID. On success, the `return`
                // inside the inline `run` exits `showMsgInTopActivityView` itself.
                throw NullPointerException("Missing required view with ID: " + floatView.resources.getResourceName(missingId))
            } else {
                // 水晶用户的特机处理
                if (AppState.loadingState.value!! && !isMsgShowing) {
                    // Claims the single crystal slot for this activity, so other activities cannot
                    // show one until this owner is destroyed.
                    isMsgShowing = true
                    crystalOwnerKey = activityKey
                    // Removes the displayed message from the queue.
                    pendingMessages.remove(message)
                    // Same reuse-or-inflate pattern as for ordinary notices, using the crystal
                    // layout.
                    val floatView = currentActivity.findViewById<ConstraintLayout>(R.id.cl_crystal_user_msg)
                        ?: LayoutInflater.from(currentActivity).inflate(R.layout.view_global_notification, null) as ConstraintLayout
                    // 逐个查找子控件，缺少时返回缺失控件的 ID
                    val missingId = run {
                        val bgBlurView = ViewBindings.findChildViewById<BlurView2>(floatView, R.id.bg_blur_view)
                            ?: return@run R.id.bg_blur_view
                        // `btn_check` is only checked for presence.
                        ViewBindings.findChildViewById<TextView>(floatView, R.id.btn_check)
                            ?: return@run R.id.btn_check
                        val ivAvatar = ViewBindings.findChildViewById<CircleImageView>(floatView, R.id.iv_avatar)
                            ?: return@run R.id.iv_avatar
                        val tvContent = ViewBindings.findChildViewById<TextView>(floatView, R.id.tv_content)
                            ?: return@run R.id.tv_content
                        val binding = EmptyStateBinding(floatView, bgBlurView, ivAvatar, tvContent, 2)
                        // 应用模糊效果
                        currentActivity.window?.decorView?.let { decorView ->
                            BlurHelper.setupBlur(
                                bgBlurView,
                                decorView.findViewById<ViewGroup>(android.R.id.content),
                                25f
                            )
                        }
                        // Only the avatar comes from the message; the text below is a fixed string
                        // resource.
                        loadUserAvatar(ivAvatar, message.fromAccount)
                        tvContent.text = getStringRes(R.string.text_title_crystal_noti_content)
                        // 应用自动隐藏逻辑
                        handler.postAtTime(HideNotifyRunnable(binding, 1), currentActivity, SystemClock.uptimeMillis() + 3000L)
                        // 点击事件
                        floatView.setOnClickListener(DialogClickDispatcher(2, binding, currentActivity))
                        addView(floatView, currentActivity)
                        // Starts the 3-second throttle for this activity class.
                        lastShownTimes[currentActivity::class.java.name] = System.currentTimeMillis()
                        return
                    }
                    throw NullPointerException("Missing required view with ID: " + floatView.resources.getResourceName(missingId))
                } else {
                    // Nothing is shown here, yet the timestamp still advances, so another attempt
                    // within 3 seconds is also suppressed and the message stays queued.
                    lastShownTimes[currentActivity::class.java.name] = System.currentTimeMillis()
                }
            }
        }
    }

    // 仅在界面处于 RESUMED 状态时观察数据，暂停时移除观察者
    private inline fun <T> LiveData<T>.observeOnlyWhenResumed(owner: LifecycleOwner, observer: Observer<in T>) {
        // Shared by the lifecycle callback and the initial check below, so repeated ON_RESUME
        // events do not attach the observer twice.
        var isObserving = false
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> if (!isObserving) {
                        isObserving = true
                        observe(owner, observer)
                    }
                    // Detaching on pause means updates made while paused are missed. Re-observing
                    // on resume delivers the LiveData's current value to the observer.
                    Lifecycle.Event.ON_PAUSE -> if (isObserving) {
                        isObserving = false
                        removeObserver(observer)
                    }
                    // Explicit removal on destroy, in addition to the owner-bound cleanup that
                    // `observe(owner, …)` already provides.
                    Lifecycle.Event.ON_DESTROY -> if (isObserving) {
                        removeObserver(observer)
                    }
                    else -> {}
                }
            }
        })
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            isObserving = true
            observe(owner, observer)
        }
    }

    /**
     * A view with no parent is freshly inflated and gets attached. Otherwise it is already in the
     * content view and only needs to be shown. Either way the touch listener is replaced with a
     * new gesture detector.
     */
    fun addView(floatView: ConstraintLayout, activity: ComponentActivity) {
        // 避免重复添加相同的View
        if (floatView.parent == null) {
            // Registered once per fresh attachment, this cancels the activity's pending hide
            // runnables on destroy.
            activity.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallbacksAndMessages(activity)
                }
            })
            activity.addContentView(floatView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL
                // Pushes the notice below the status bar, since it is added at the top of the
                // content frame.
                topMargin = ImmersionBar.getStatusBarHeight(activity)
                rightMargin = DisplayUtils.dpToPx(activity, 8f)
                // Copies the 8 dp right margin to the left, keeping the notice horizontally
                // centred.
                leftMargin = rightMargin
            })

            // 设置触摸监听器
            val gestureDetector = GestureDetector(activity, SwipeDismissGestureListener(floatView))
            // Swipe gestures on the notice are routed through the detector and the swipe-dismiss
            // listener.
            floatView.setOnTouchListener(TargetTouchListener(gestureDetector, 0))
        } else {
            // A reused view may have been hidden earlier, so it is made visible again.
            floatView.visibility = View.VISIBLE

            // 设置触摸监听器
            val gestureDetector = GestureDetector(activity, SwipeDismissGestureListener(floatView))
            floatView.setOnTouchListener(TargetTouchListener(gestureDetector, 0))
        }
    }
}
