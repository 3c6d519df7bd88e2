/*
 * Base fragment that inflates a view binding in onCreateView and loads its data either at once or
 * lazily. When shouldLazyLoad returns false, loadData runs inside onCreateView; otherwise
 * onViewCreated runs it and clears needsLazyLoad, and onDestroyView sets the flag back to true so
 * the next view loads again. onEnabledChanged shows or drops a loading dialog on
 * parentFragmentManager, and onDestroyView dismisses it and clears the disposables.
 */
package com.lantaren.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding as ViewBindingContract
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.ActivityTouchListener as TouchDismissListener
import com.lantaren.official.OfficialLantaRenWalletFragment
import com.selrevik.module_main.ui.fragment.taskcenter.DailyTaskFragment
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

abstract class BaseFragment<T : ViewBindingContract> : Fragment(), RoomStateListener {
    /**
     * Reassigned on each onCreateView and never cleared, so after onDestroyView it still points at
     * the old view's binding until a new view is made.
     */
    lateinit var mBinding: T

    /** The view binding made by inflateBinding; valid from onCreateView on. */
    val binding: T get() = mBinding

    /** The view binding as [B], for callers that know the layout's binding class. */
    @Suppress("UNCHECKED_CAST")
    fun <B> binding(): B = mBinding as B

    /** Runs [block] on the view binding as [B]. */
    @Suppress("UNCHECKED_CAST")
    fun <B> binding(block: B.() -> Unit) = (mBinding as B).block()

    /** The view binding, for callers written against a getBinding() accessor. */
    @JvmName("getBindingTyped")
    fun getBinding(): T = mBinding

    /** The view binding as [B], for callers written against a getBinding<B>() accessor. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    fun <B> getBinding(): B = mBinding as B

    /**
     * Holds at most one dialog, because every true call to onEnabledChanged dismisses the previous
     * one before creating another.
     */
    var loadingDialog: BaseLoadingDialog? = null

    // 懒加载标记
    var isViewCreated = false

    // 生命周期管理
    val disposables = CompositeDisposable()

    /**
     * 初始化视图，子类实现
     */
    abstract fun initViews()

    /**
     * 初始化事件监听器，子类实现
     */
    abstract fun initListeners()

    /**
     * 加载数据，子类实现
     */
    abstract fun loadData()

    /**
     * 根据泛型动态调用inflate
     */
    abstract fun inflateBinding(inflater: LayoutInflater): T

    /**
     * 是否需要懒加载
     * 设置为false可以禁用懒加载，在onCreateView时立即加载数据
     */
    open fun shouldLazyLoad(): Boolean = this !is DailyTaskFragment

    /**
     * 重写 RoomStateListener 的状态变化处理
     * 显示或隐藏LoadingDialog
     */
    final override fun onEnabledChanged(enabled: Boolean) {
        // 如果Fragment还未添加到Activity，直接返回
        if (!isAdded || isDetached || activity == null || view == null) {
            // Before onCreateView, or once the fragment has no activity or view, calls are dropped
            // without touching loadingDialog.
            return
        }

        // Unlike the activity version, a true call never reuses a dialog: it dismisses any current
        // one and shows a new instance, so repeated true calls leave only the newest dialog.
        if (enabled) {
            // 显示LoadingDialog
            try {
                // 如果已存在，先dismiss
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = null

                // 检查Activity是否正在结束
                val currentActivity = context as? Activity
                if (currentActivity != null && currentActivity.isFinishing) {
                    // Returning here leaves loadingDialog null, since the old dialog was already
                    // dismissed above.
                    return
                }

                // 创建新的LoadingDialog
                loadingDialog = BaseLoadingDialog()

                // 使用parentFragmentManager显示
                loadingDialog?.show(parentFragmentManager)
            } catch (e: IllegalStateException) {
                // 捕获IllegalStateException
                loadingDialog = null
            }
        } else {
            // 隐藏LoadingDialog
            try {
                // Both paths set null, so the field is null after any false call even when
                // dismissing threw.
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = null
            } catch (e: Exception) {
                // 忽略异常，确保状态被正确清理
                loadingDialog = null
            }
        }
    }

    // 标记当前页面是否需要加载数据
    var needsLazyLoad = true

    /**
     * Subclasses can override this to get the inset forwarding in onViewCreated.
     */
    open fun isWalletFragment(): Boolean = this is OfficialLantaRenWalletFragment

    open fun observeViewLifecycle(owner: LifecycleOwner) {}

    companion object {
        /**
         * 为根视图设置 inset 监听并请求重新分发 insets。
         * 使用弱引用持有视图。
         */
        @JvmStatic
        fun applyWindowInsets(view: View) {
            // The listener reaches the view only through this weak reference, so it forwards
            // nothing once the view has been collected.
            val reference = WeakReference(view)
            try {
                ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                    // 将 insets 再派发给子视图
                    val target = reference.get()
                    if (target is ViewGroup) {
                        for (i in 0 until target.childCount) {
                            ViewCompat.dispatchApplyWindowInsets(target.getChildAt(i), insets)
                        }
                    }
                    // The same insets go to every direct child and are returned unchanged.
                    insets
                }
                try {
                    view.requestApplyInsets()
                } catch (e: Exception) {
                    // If requesting insets throws now, the request is retried once from the view's
                    // message queue.
                    view.post { view.requestApplyInsets() }
                }
            } catch (e: Exception) {
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // 初始化视图绑定
        mBinding = inflateBinding(inflater)
        initViews()
        initListeners()
        // A non-lazy fragment, which shouldLazyLoad makes of DailyTaskFragment, loads here before
        // its view exists; onViewCreated and onResume then skip loading because both checks
        // require shouldLazyLoad to be true.
        if (!shouldLazyLoad()) loadData()

        // 处理点击其他区域隐藏键盘逻辑
        val rootView = mBinding.root
        rootView.setOnTouchListener(TouchDismissListener(activity, rootView))

        return mBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        // With the flag true again, a view rebuilt later, as when the fragment returns from the
        // back stack, loads its data again in onViewCreated.
        needsLazyLoad = true // 销毁时重置懒加载标记

        // 安全地清理LoadingDialog
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null

        // 清理所有订阅
        if (!disposables.isDisposed) {
            // disposables lives as long as the fragment instance; clearing keeps it usable for the
            // next view.
            disposables.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // 如果需要懒加载且尚未加载，则加载数据
        if (shouldLazyLoad() && isViewCreated && needsLazyLoad) {
            // onViewCreated already clears needsLazyLoad, so this loads only when the flag was set
            // true again while the view still exists.
            loadData()
            needsLazyLoad = false // 标记已加载，避免重复加载
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the lazy-load check below, which therefore sees it true here.
        isViewCreated = true

        // 钱包页需要在根节点应用 inset 监听
        if (isWalletFragment()) {
            applyWindowInsets(view)
        }

        // 在 View 生命周期内进行观察
        observeViewLifecycle(viewLifecycleOwner)

        // 如果需要懒加载，在视图创建后开始加载数据
        if (shouldLazyLoad() && isViewCreated && needsLazyLoad) {
            // For a lazy fragment with needsLazyLoad true, loading happens here; the following
            // onResume sees the flag false and does not load again.
            loadData()
            // 标记为已加载，直到视图销毁时重置
            needsLazyLoad = false
        }
    }

}
