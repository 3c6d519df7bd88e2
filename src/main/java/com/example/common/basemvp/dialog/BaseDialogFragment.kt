package com.example.common.basemvp.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's binding dialogs. The subclass builds its binding in one of the binding hooks
 * (inflateBinding, createBinding, createViewBinding or getViewBinding; each falls through to the
 * next) and fills its views in one of the setup hooks, which run in order once the view exists.
 * The window hooks place and size the dialog when it starts.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    lateinit var mBinding: VB

    open val binding: VB
        get() = mBinding

    val viewBinding: VB
        get() = mBinding

    /** Subscriptions that end with the dialog's view. */
    open val disposables = CompositeDisposable()

    /** The view binding as [B], for callers that know the layout's binding class. */
    @Suppress("UNCHECKED_CAST")
    fun <B> binding(): B = mBinding as B

    open fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB = createBinding(inflater, parent)

    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB = createViewBinding(inflater, parent)

    open fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VB = getViewBinding(inflater, parent)

    open fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VB =
        throw IllegalStateException("${javaClass.name} builds no binding")

    open fun initView() {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun bindData() {}

    open fun initData() {}

    /** Registers LiveData observers, tied to the view's lifecycle. */
    open fun setLiveDataObserve(viewLifecycleOwner: LifecycleOwner) {}

    /** The window flags to use, given the current ones. */
    open fun applyWindowFlags(windowFlags: Int): Int = windowFlags

    /** Where the window sits on screen. */
    open fun getGravity(): Int = Gravity.CENTER

    /** A dialog style resource, or 0 for the default. */
    open fun getThemeResId(): Int = 0

    /** The window width: a pixel size or a LayoutParams constant. */
    open fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    /** The window flags to use, given the current ones. */
    open fun adjustWindowFlags(flags: Int): Int = flags

    /** A window animation style resource, or 0 for the default. */
    open fun getAnimationStyle(): Int = 0

    /** The window height: a LayoutParams constant, a percentage of the screen height (1 to 100, as the dialogs'
     *  80 of getHeightPercent), or a pixel size above that. */
    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    /** When above 0, the window height as a percentage of the screen height. */
    open fun getHeightPercent(): Int = getDialogHeightPercent()

    open fun getDialogHeightPercent(): Int = 0

    open fun isFullScreen(): Boolean = false

    open fun getDimAmount(): Float = 0.5f

    /** Whether a touch outside the window closes it; null keeps the default. */
    open val isDismissOnTouchOutside: Boolean? = null

    open fun isCancelOnTouchOutside(): Boolean? = isDismissOnTouchOutside

    open fun isCancelableOnTouchOutside(): Boolean? = isCancelOnTouchOutside()

    open fun isTouchOutsideCancelable(): Boolean? = isCancelableOnTouchOutside()

    open fun isCanceledOnTouchOutside(): Boolean? = isTouchOutsideCancelable()

    open fun isCancelableOutside(): Boolean? = isCanceledOnTouchOutside()

    /** Whether back closes the dialog; null keeps the default. */
    open fun isDialogCancelable(): Boolean? = null

    /** True resizes the window for the soft keyboard. */
    open fun isKeyboardAdjustEnabled(): Boolean? = null

    /** True dims what is behind the window, false does not; null keeps the default. */
    open fun isDimBehind(): Boolean? = shouldDimBackground()

    open fun shouldDimBackground(): Boolean? = null

    /** When above 0, how many pixels the window sits above the edge its gravity puts it at. */
    open fun getDialogBottomMargin(): Int = 0

    /** True blurs what is behind the window (from API 31); null or false leaves it sharp. */
    open fun shouldBlurBackground(): Boolean? = isBlurEnabled()

    open fun isBlurEnabled(): Boolean = false

    /** True registers the dialog with EventBus from create to destroy, for its @Subscribe methods. */
    open fun useEventBus(): Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = getThemeResId()
        if (theme != 0) setStyle(STYLE_NO_TITLE, theme)
        if (useEventBus() == true) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = inflateBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDialogCancelable()?.let { isCancelable = it }
        isCancelableOutside()?.let { dialog?.setCanceledOnTouchOutside(it) }
        initView()
        initViews()
        setupViews()
        bindData()
        initData()
        setLiveDataObserve(viewLifecycleOwner)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val metrics = resources.displayMetrics
        val height = when {
            isFullScreen() -> WindowManager.LayoutParams.MATCH_PARENT
            getHeightPercent() > 0 -> metrics.heightPixels * getHeightPercent() / 100
            getDialogHeight() in 1..100 -> metrics.heightPixels * getDialogHeight() / 100
            else -> getDialogHeight()
        }
        window.setLayout(getDialogWidth(), height)
        window.setGravity(getGravity())
        window.setFlags(applyWindowFlags(window.attributes.flags), -1)
        window.attributes = window.attributes.apply { flags = adjustWindowFlags(flags) }
        if (getAnimationStyle() != 0) window.setWindowAnimations(getAnimationStyle())
        window.setDimAmount(getDimAmount())
        isDimBehind()?.let {
            if (it) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if (shouldBlurBackground() == true && Build.VERSION.SDK_INT >= 31) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            window.attributes = window.attributes.apply { blurBehindRadius = (20 * metrics.density).toInt() }
        }
        if (getDialogBottomMargin() > 0) window.attributes = window.attributes.apply { y = getDialogBottomMargin() }
        if (isKeyboardAdjustEnabled() == true) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (useEventBus() == true) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
