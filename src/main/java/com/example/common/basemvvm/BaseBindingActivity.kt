/*
 * Base activity for screens built on a ViewBinding. onCreate inflates the binding through
 * createBinding, sets it as content and registers the activity in
 * ActivityStackManager.activityStack. It then enables edge-to-edge with non-light bar appearance,
 * runs the subclass hooks in a fixed order and wires an optional back button. onDestroy removes
 * the activity from the same stack. showLoading drives a lazily created loading dialog.
 */
package com.example.common.basemvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.ActivityTouchListener
import com.example.common.view.videoPhotoView.setClickListener


/**
 * Subclasses must implement createBinding and initView; the other hooks default to doing nothing.
 */
abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    // 初始化布局和 ViewBinding
    abstract fun createBinding(inflater: LayoutInflater): T

    /**
     * Created on first use and reused for the activity's lifetime, so showLoading always checks
     * the same instance.
     */
    protected val loadingDialog by lazy {
        BaseLoadingDialog()
    }


    /**
     * Sets the status and navigation bars together: true asks for dark icons suited to a light
     * background, and false asks for light icons.
     */
    fun setStatusBarLightMode(isLightMode: Boolean) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = isLightMode
        controller.isAppearanceLightNavigationBars=isLightMode
    }
    fun showLoading(isLoading: Boolean) {
        if (isFinishing) return
        if (isLoading) {
            // dialog is null before the first show, and the null check short-circuits before the
            // !! is reached.
            if (loadingDialog.dialog == null || !loadingDialog.dialog?.isShowing!!) {
                loadingDialog.show(supportFragmentManager)
            }
        } else {
            if (loadingDialog.dialog?.isShowing == true) {
                // Allowing state loss lets this run after onSaveInstanceState, where a plain
                // dismiss would throw.
                loadingDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * onCreate does not call this; subclasses call it with their root view. It replaces any insets
     * listener already set on that view.
     */
    fun setupWindowInsets(rootView: ViewGroup) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, object :
            OnApplyWindowInsetsListener {


            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // 获取底部安全区域或状态栏的高度
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom
                v.setPadding(0, 0, 0, bottomInset) // 设置全屏 padding
                return insets
            }

        })
    }

    /**
     * onCreate is final, so subclasses plug in through initParams, initView, initData, initListener
     * and loadData, which run in that order after the content view is set, so every hook can use binding.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so reading it before this assignment throws
        // UninitializedPropertyAccessException.
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        ActivityStackManager.activityStack.add(this)
        // 开启 Edge-to-Edge
        enableEdgeToEdge()
        // Runs after enableEdgeToEdge, which sets its own bar appearance, so this call decides the
        // final icon colours.
        setStatusBarLightMode(false)
        initParams()
        initView()
        initData()
        initListener()
        loadData()
        // A layout without a flTitleBack view yields null here, and the back handler is then
        // skipped.
        val btnBack=findViewById<View>(R.id.flTitleBack)
        btnBack?.setClickListener { finish() }
        // Set after all hooks, so a touch listener that a hook placed on binding.root is replaced.
        binding.root.setOnTouchListener(ActivityTouchListener(this,binding.root))
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.activityStack.remove(this)
    }
    abstract fun initView()

    open fun initParams() {}

    open fun initData() {}

    open fun initListener() {}

    open fun loadData() {}
}
