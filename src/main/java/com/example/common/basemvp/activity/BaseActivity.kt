/*
 * Gives every screen a presenter: the subclass makes it in onCreate through createPresenter, and
 * onDestroy detaches it. The activity also joins a global activity stack and leaves it again on
 * destroy. onCreate works in a fixed order: router injection, then saved state, then presenter,
 * then the subclass's init. So init can already read mPresent and mSavedInstanceState. Screens
 * whose isH5Web is true are registered with the default EventBus for the same lifetime.
 */
package com.example.common.basemvp.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsControllerCompat
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.VendorLeakFixes
import com.example.common.utils.ViewInsetsUtil
import com.example.common.view.web.H5WebActivity
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import mvp.BasePresenter

/**
 * 基类Activity
 * 统一持有父类的Presenter
 * 所有Activity，如果有对应的Presenter，请继承[BaseActivity]类，传入指定的Presenter
 *
 * <P> Presenter类
 */
abstract class BaseActivity<P : BasePresenter<*>> : RxAppCompatActivity() {
    /**
     * Returns the lateinit presenter, so calling it before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    fun getPresent(): P {
        return mPresent
    }

    /** The presenter made by createPresenter, as subclasses read it. */
    val present: P
        /**
         * JvmName keeps the JVM getter for present from clashing with the getPresent function
         * above, which would have the same JVM name.
         */
        @JvmName("present") get() = mPresent

    /**
     * Open, so a subclass can opt into the EventBus registration; by default it is true for
     * H5WebActivity and its subclasses.
     */
    open val isH5Web: Boolean
            get() =this is H5WebActivity

    /**
     * 对内容区域的根布局应用窗口Insets适配
     */
    fun fixContentLayout() {
        // Any exception from the lookup or the casts, such as a first child that is not a
        // ViewGroup, is ignored, and the layout simply gets no insets listener.
        try {
            // The content frame's first child is the root set by setContentView; with no layout
            // set yet it is null and nothing is applied.
            val parent =
                (findViewById<View>(android.R.id.content) as FrameLayout?)?.getChildAt(0) as ViewGroup?
            if (parent != null) {
                ViewInsetsUtil.applyInsetsListener(parent)
            }
        } catch (_: Exception) {
        }

    }
    fun setStatusBarLight(light :Boolean){
        // Light appearance means dark icons; both bars always get the same value.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.setAppearanceLightStatusBars(light)
        controller.setAppearanceLightNavigationBars(light)
    }

    val language = "LANGUAFE"
    var mSavedInstanceState: Bundle? = null
    lateinit var mPresent: P

    /**
     * 解决字体大小被系统设置影响
     * @return super.getResources()
     */
    final override fun getResources(): Resources {
        // updateConfiguration changes this Resources object itself, so the default configuration
        // holds for later lookups through it too.
        val resources = super.getResources()
        val configuration = Configuration()
        // Reset to default to make sure resources are not scaled
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 交给路由框架处理当前页面
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
        mSavedInstanceState = savedInstanceState
        // Runs before init so init can use mPresent; onDestroy calls detachView on it, so it must
        // be assigned.
        mPresent = createPresenter()
        init()
        // Added only after init returns, so an exception in init leaves the activity off the
        // stack.
        ActivityStackManager.activityStack.add(this)

        if (isH5Web) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VendorLeakFixes.releaseVendorObserver(this)

        if (isH5Web) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }

        // 切断Presenter与View的联系
        getPresent().detachView()

        // Removes the instance that onCreate added.
        ActivityStackManager.activityStack.remove(this)
    }

    /**
     * 创建Presenter对象
     */
    abstract fun createPresenter(): P

    /**
     * 子类初始化
     */
    abstract fun init()

    internal val invalidId = -2
}
