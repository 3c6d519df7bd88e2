/*
 * Base for MVP fragments. onCreate injects ARouter fields, registers with EventBus when enabled,
 * and builds the presenter through createPresenter; onCreateView then builds the view binding
 * through createBinding and puts a touch listener on its root. mPresent and mBinding are lateinit,
 * so reading presenter before onCreate, or binding before onCreateView, throws. showLoading drives
 * one BaseLoadingDialog held in loadingDialog, and both onDestroyView and onDestroy dismiss it and
 * drop the reference.
 */
package com.example.common.basemvp.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.event.KeyedValue
import com.example.common.utils.ActivityTouchListener
import com.trello.rxlifecycle3.components.support.RxFragment
import com.selrevik.module_main.ui.fragment.ConversationFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import loading.BaseLoadingView
import org.greenrobot.eventbus.ThreadMode
import mvp.BasePresenter
import com.alibaba.android.arouter.launcher.ARouter
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<P : BasePresenter<*>, T : ViewBinding> : RxFragment(), BaseLoadingView {
    lateinit var mPresent: P
    lateinit var mBinding: T

    /** The binding made by createBinding, as subclasses read it. */
    val binding: T
        get() = mBinding

    /** The presenter made by createPresenter, as subclasses read it. */
    val presenter: P
        get() = mPresent

    /** 当前持有的 LoadingDialog（DialogFragment） */
    private var loadingDialog: BaseLoadingDialog? = null

    /**
     * 是否启用 EventBus
     */
    protected open fun isEventBusEnabled(): Boolean = this is ConversationFragment

    override fun showLoading(show: Boolean) {
        // 保护：界面可能已不在前台
        val act = (context as? Activity)
        if (act?.isFinishing == true) return
        if (act?.isDestroyed == true) return
        // Returns when the fragment has no view or its activity is finishing or destroyed, so a
        // late call from a presenter does nothing.
        if (!isAdded || isDetached || view == null) return

        if (show) {
            // A dialog only counts as showing once its transaction has run and its Dialog exists,
            // so two quick calls can both reach the code below; BaseLoadingDialog.show then
            // dismisses the earlier instance it finds by tag.
            if (loadingDialog?.dialog?.isShowing == true) return
            if (loadingDialog?.dialog?.isShowing == true) loadingDialog?.dismissAllowingStateLoss()
            try {
                // Shown through parentFragmentManager, so the dialog lives in the same manager as
                // this fragment.
                loadingDialog = BaseLoadingDialog().also { dlg ->
                    dlg.show(parentFragmentManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // 二次防护：确保 loadingDialog 不是脏引用
                loadingDialog = null
            }
        } else {
            if (loadingDialog?.dialog?.isShowing == true) {
                try {
                    loadingDialog?.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The reference is dropped even when the dialog was not showing, so the next show
            // builds a fresh instance.
            loadingDialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must give the same answer as the unregister check in onDestroy, so the result must not
        // change during the fragment's life.
        if (isEventBusEnabled()) EventBus.getDefault().register(this)
        ARouter.getInstance().inject(this)
        // The presenter is created here, before any view exists, so the detachView call in
        // onDestroy always has a presenter.
        mPresent = createPresenter()
    }

    protected abstract fun createPresenter(): P

    /**
     * Fragment创建VIEW PS:返回binding
     * @return ViewBinding
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding is made on every view creation, so after the view is recreated mBinding
        // points at the new one.
        mBinding = createBinding(inflater, container)
        // 获取Activity
        val activity: FragmentActivity? = getActivity()
        //将点击监听设置给Binding中的整个根布局
        val rootView = mBinding.root
        //设置点击时的监听
        rootView.setOnTouchListener(ActivityTouchListener(activity, rootView))
        return mBinding.root
    }

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: KeyedValue<T>) {

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresent.detachView()
        if (isEventBusEnabled()) EventBus.getDefault().unregister(this)

        // ★ 释放 loadingDialog
        loadingDialog?.run {
            if (this.dialog?.isShowing == true) {
                try { dismissAllowingStateLoss() } catch (e: Exception) { e.printStackTrace() }
            }
        }
        loadingDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ★ 视图销毁时也解除 dialog 引用
        loadingDialog?.run {
            // Dismissing here covers a view destroyed while the fragment lives on, such as on the
            // back stack; onDestroy repeats the check for anything left over.
            if (this.dialog?.isShowing == true) {
                try { dismissAllowingStateLoss() } catch (e: Exception) { e.printStackTrace() }
            }
        }
        loadingDialog = null
    }

}
