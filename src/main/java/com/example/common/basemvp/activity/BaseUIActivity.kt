/*
 * Builds on BaseActivity by making its init step a fixed view setup. First the subclass's binding
 * is created and the bars are made edge to edge. Then a touch listener goes on the binding root,
 * the root becomes the content view, and only then does initViews run. A single loading dialog
 * fragment is shown and hidden through showLoading and dismissLoading. The decor view's global
 * layout listener stays registered from init until onDestroy.
 */
package com.example.common.basemvp.activity

import android.view.View
import android.view.ViewTreeObserver
import com.gyf.immersionbar.ImmersionBar
import uiview.UiView
import loading.BaseLoadingView
import mvp.BasePresenter
import androidx.activity.enableEdgeToEdge
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.ActivityTouchListener

/**
 * 基类Activity
 * 统一持有父类的Presenter
 * 所有Activity，如果有对应的Presenter，请继承[BaseUIActivity]类，传入指定的Presenter
 *  **************UIView简单的定义UI规范*******************
 * <P> Presenter类
 * <T> UI
 */
@Suppress("NAME_SHADOWING")
abstract class BaseUIActivity<P : BasePresenter<*>, T : androidx.viewbinding.ViewBinding> : BaseActivity<P>() , UiView,
    BaseLoadingView , ViewTreeObserver.OnGlobalLayoutListener {

    var loadingDialog: BaseLoadingDialog? = null
    /**
     * Does nothing once the activity is finishing or destroyed, so no fragment transaction starts
     * then. A new dialog is made only when none is held, or when the held one is neither showing
     * nor added. Repeated show(true) calls while one is up therefore create no second dialog.
     */
    final override fun showLoading(show: Boolean) {
        if (!isFinishing && !isDestroyed) {
            if (show) {
                if (loadingDialog == null || (loadingDialog?.dialog?.isShowing != true && !loadingDialog!!.isAdded)) {
                    loadingDialog = BaseLoadingDialog().apply {
                        this.show(supportFragmentManager)
                    }
                }
            } else {
                dismissLoading()
            }
        }
    }
    /**
     * Called from init before setContentView and open for subclasses to restyle. With dark fonts
     * and dark icons off and light appearance false, both bars draw light icons over the content.
     */
    open fun initImmersionBar() {
        enableEdgeToEdge()

        val navigationBarUtils = ImmersionBar.with(this)
        navigationBarUtils.statusBarDarkFont(false)
        navigationBarUtils.navigationBarDarkIcon(false)
        navigationBarUtils.fullScreen(true)
        navigationBarUtils.init()
        setStatusBarLight(false)
    }
     fun dismissLoading() {
        loadingDialog?.let {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // is saved; the reference is cleared even when neither branch runs.
            if(it.isAdded){
                it.dismissAllowingStateLoss()
            }else if(it.dialog?.isShowing == true){
                it.dismissAllowingStateLoss()
            }

        }
         loadingDialog = null
    }

    /**
     * Final, so subclasses do their setup in initViews, which sees mBinding assigned and the
     * content view set.
     */
    final override fun init() {
        val customView = createBinding()
        mBinding = customView
        initImmersionBar()
        // The touch listener goes on this view, and setContentView reads root again, so both
        // calls must return the same view.
        val root = mBinding.root
        root.setOnTouchListener(ActivityTouchListener(this, root))
        setContentView(mBinding.root)
        // Removed again in onDestroy before the parent's teardown.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        initViews()

    }

    /**
     * lateinit: reading it before init has run throws.
     */
    lateinit var mBinding :T

    /** The binding made by createBinding, as subclasses read it. */
    val binding: T
        get() = mBinding

    /** Lets the content run under the system bars (true) or keeps it clear of them (false). */
    fun setFullScreen(fullScreen: Boolean) {
        ImmersionBar.with(this).fullScreen(fullScreen).init()
    }

    /**
     * 子类初始化控件
     */
    abstract fun initViews()


    /**
     * 子类创建布局绑定对象
     */
    abstract fun createBinding() : T


    var rootView: View? = null


    final override fun onGlobalLayout() {

    }

    /**
     * The listener is removed and the dialog dismissed first; then super.onDestroy detaches the
     * presenter and removes the activity from the stack.
     */
    override fun onDestroy() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dismissLoading()
        super.onDestroy()
    }

}
