/*
 * Base screen that builds a view binding, sets up edge-to-edge system bars and runs a fixed
 * startup sequence for subclasses. onCreate calls initImmersionBar, inflateBinding and
 * setContentView, adds the activity to ActivityStackManager.activityStack, then calls initViews,
 * initListeners, initData and updateViews in that order, so subclasses may use mBinding from
 * initViews on. onEnabledChanged shows or tears down the dialog held in loadingDialog, and
 * onDestroy clears that dialog and removes the activity from the stack.
 */
package com.lantaren.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding as ViewBindingContract
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.ActivityTouchListener as TouchDismissListener
import com.example.common.utils.VendorLeakFixes
import com.example.common.utils.ViewInsetsUtil
import com.example.common.view.videoPhotoView.setOnSingleClick
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<T : ViewBindingContract> : AppCompatActivity(), RoomStateListener {
    
    /**
     * Set once in onCreate from inflateBinding; reading it, or any binding accessor below, before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T

    /** The view binding made by inflateBinding; valid from onCreate on. */
    open val binding: T get() = mBinding

    /** The view binding as [B], for callers that know the layout's binding class. */
    @Suppress("UNCHECKED_CAST")
    fun <B> binding(): B = mBinding as B

    /** The same, under the name some screens call. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    fun <B> getBinding(): B = mBinding as B

    /**
     * Null whenever no loading dialog is owned: onEnabledChanged creates it on true and sets it
     * back to null on false, and onDestroy nulls it.
     */
    var loadingDialog: BaseLoadingDialog? = null

    /**
     * 初始化沉浸式状态栏
     * 使用 enableEdgeToEdge + setFullScreen 实现沉浸式效果
     */
    open fun initImmersionBar() {
        // Runs before setContentView in onCreate, so the window is already edge-to-edge when the
        // binding root is attached.
        enableEdgeToEdge()
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)        // 状态栏文字浅色（深色背景）
            navigationBarDarkIcon(false)    // 导航栏按钮浅色（深色背景）
            fullScreen(true)                // 设置全屏模式（不预留导航栏位置）
            init()
        }
        // 初始化系统栏图标为浅色，后续可根据需要动态修改
        setSystemBarsLight(false)
    }

    /**
     * 重写 RoomStateListener 的状态变化处理
     * 显示或隐藏LoadingDialog
     */
    final override fun onEnabledChanged(enabled: Boolean) {
        // A finishing activity ignores both showing and hiding, so a dialog still up at that point
        // is left to the cleanup in onDestroy.
        if (isFinishing) return

        if (enabled) {
            // 如果 dialog 还在显示，不要 new 新的，也不要 dismiss，直接保留
            if (loadingDialog?.dialog?.isShowing == true) return

            // 如果已存在但未展示，重用它
            if (loadingDialog == null) {
                loadingDialog = BaseLoadingDialog()
            }
            // The !! holds because the lines above fill a null field; a dialog that exists but is
            // not showing is shown again rather than replaced.
            loadingDialog!!.show(supportFragmentManager)
        } else {
            // 1. 正在显示时先关闭
            if (loadingDialog?.dialog?.isShowing == true) {
                loadingDialog?.dismissAllowingStateLoss()
            }

            // 2. 清理仍挂在 FragmentManager 上的对话框
            if (loadingDialog != null) {
                // Hiding also sweeps the fragment manager: a dialog that is added but not yet
                // showing slips past the isShowing check above, and any fragment under the tag is
                // removed even if it is not this instance.
                try {
                    // 如果已经是 Added 状态，直接卸下
                    if (loadingDialog?.isAdded == true) {
                        loadingDialog?.dismissAllowingStateLoss()
                    }
                    // 从 FragmentManager 中查找遗留的对话框并移除
                    val strandedDialog = supportFragmentManager.findFragmentByTag("BaseLoadingDialog")
                    if (strandedDialog != null) {
                        supportFragmentManager.beginTransaction().apply {
                            remove(strandedDialog)
                            commitAllowingStateLoss()
                        }
                        // Runs the removal now rather than later, so the fragment is gone before
                        // this method returns.
                        supportFragmentManager.executePendingTransactions() // 立即执行挂起的事务
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Cleared even when the cleanup threw, so the next true call builds a fresh dialog.
            loadingDialog = null
        }
    }

    /**
     * Passing true asks for dark status and navigation icons suited to light bars; false, as
     * initImmersionBar passes, gives light icons.
     */
    fun setSystemBarsLight(isLight: Boolean) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = isLight
        controller.isAppearanceLightNavigationBars = isLight
    }

    // 重新为 content 下的根布局应用 insets 监听
    fun resetContentLayout() {
        // Child 0 of the content frame is the view given to setContentView, here mBinding.root; a
        // failed cast, a missing view or any exception means nothing is applied.
        try {
            // 1. 获取content容器
            val contentView = findViewById<View>(android.R.id.content) as? FrameLayout
            // 2. 获取根布局（索引0）
            val decorView = contentView?.getChildAt(0) as? ViewGroup

            if (decorView != null) {
                ViewInsetsUtil.applyInsetsListener(decorView)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. 初始化沉浸式状态栏
        initImmersionBar()

        // 2. 初始化视图绑定
        mBinding = inflateBinding(layoutInflater)
        setContentView(mBinding.root)

        // 3. 记录Activity到堆栈
        ActivityStackManager.activityStack.add(this)

        // 4. 初始化View、回调
        initViews()
        initListeners()

        // 5. 初始化数据
        initData()
        updateViews()

        // 返回键
        findViewById<View?>(R.id.ib_voice_back)?.setOnSingleClick {
            finish()
        }


        // 通用返回键（iv_back）
        findViewById<View?>(R.id.iv_back)?.setOnSingleClick {
            finish()
        }

        // 处理点击其他区域隐藏键盘逻辑
        mBinding.root.setOnTouchListener(TouchDismissListener(this, mBinding.root))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs after super.onDestroy and repeats the hide branch of onEnabledChanged, so
        // no dialog fragment is left under the tag.
        VendorLeakFixes.releaseVendorObserver(this)
        
        // Activity 销毁时强制清理对话框和事务
        if (loadingDialog != null) {
            try {
                if (loadingDialog?.isAdded == true) {
                    loadingDialog?.dismissAllowingStateLoss()
                }
                val strandedDialog = supportFragmentManager.findFragmentByTag("BaseLoadingDialog")
                if (strandedDialog != null) {
                    supportFragmentManager.beginTransaction().apply {
                        remove(strandedDialog)
                        commitAllowingStateLoss()
                    }
                    supportFragmentManager.executePendingTransactions()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        loadingDialog = null
        // Pairs with the add in onCreate.
        ActivityStackManager.activityStack.remove(this)
    }

    // 初始化View
    abstract fun initViews()
    // 初始化回调
    abstract fun initListeners()
    // 初始化数据
    abstract fun initData()

    /** Fills the views from the screen's data; runs once after initData. */
    open fun updateViews() {}

    /** Loads the screen's data; screens that load in loadData run it from initData. */
    open fun loadData() {}
    // 创建视图绑定
    abstract fun inflateBinding(inflater: LayoutInflater): T
}
