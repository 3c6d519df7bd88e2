/*
 * Shows a full-screen loading GIF in a DialogFragment and clears it when the dialog is dismissed
 * or its view is destroyed. show() adds the fragment under one fixed tag and first dismisses any
 * earlier instance under that tag, so a fragment manager holds one at a time. onCreateView builds
 * the StarBinding, onViewCreated starts the GIF in it, and releaseBinding undoes both. Both
 * onDismiss and onDestroyView call releaseBinding, so the second call finds binding already null
 * and returns.
 */
package com.example.common.basemvp.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.StarBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBindings

/**
 * loading dialog
 */
class BaseLoadingDialog(private val cancelable: Boolean = false) : DialogFragment() {

    /**
     * Every instance uses this same tag, which is how show() finds and dismisses an earlier
     * loading dialog.
     */
    private val tag: String = "BaseLoadingDialog"
    private var binding: StarBinding? = null

    private fun releaseBinding() {
        val b = binding ?: run { this.binding = null; return }
        val gifView = b.star

        // ✅ 先由 Glide 清理请求/资源
        Glide.with(gifView).clear(gifView)

        // ✅ 再从父容器移除自身 root
        val root = b.rootView
        (root.parent as? ViewGroup)?.removeView(root)

        // ✅ 释放对 binding 的引用
        this.binding = null
    }

    fun show(fragmentManager: FragmentManager) {
        val tag = tag
        try {
            // Once the manager has saved its state, the call returns without showing anything.
            if (fragmentManager.isStateSaved) return
            val oldDialog = fragmentManager.findFragmentByTag(tag)
            if (oldDialog is BaseLoadingDialog && oldDialog.isAdded) {
                oldDialog.dismissAllowingStateLoss()
            }
            if (!isAdded && !isVisible) {
                // Sets the same private DialogFragment flags that the library's own show() sets,
                // because this path adds the fragment with its own transaction instead.
                setDialogField("mDismissed", false)
                setDialogField("mShownByMe", true)
                val transaction = fragmentManager.beginTransaction()
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDialogField(fieldName: String, value: Boolean) {
        try {
            // The field is looked up on DialogFragment itself, because getDeclaredField does not
            // search superclasses; a missing name is only printed.
            val field = DialogFragment::class.java.getDeclaredField(fieldName)
            field.setAccessible(true)
            field.set(this, value)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.style_default_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container; the returned view becomes
        // the dialog's content.
        val rootView = layoutInflater.inflate(R.layout.dialog_base_loading, container, false)

        // 在根布局的子视图中查找 ivLoading
        val ivLoading = ViewBindings.findChildViewById(rootView, R.id.ivLoading) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivLoading)}")

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = rootView as ConstraintLayout
        binding = StarBinding(layout, ivLoading, 0)

        return layout
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // ✅ 服务于 onDestroyView 的释放点
        releaseBinding()
    }

    /**
     * dismiss 时同样释放 binding
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        releaseBinding()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; MATCH_PARENT in both
        // directions makes the overlay cover the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the default false, back presses and outside taps do not close the dialog;
        // BaseFragment always creates it with that default.
        dialog?.setCancelable(cancelable)

        // If onCreateView set no binding, no GIF is loaded.
        val b = binding ?: return
        // skipMemoryCache keeps the GIF out of Glide's memory cache, so each show decodes it
        // again.
        val target = b.star // ivLoading

        // 加载 loading 动图到 ivLoading
        Glide.with(target)
            .asGif()
            .load(R.mipmap.icon_refresh_gif)
            .apply(RequestOptions())
            .skipMemoryCache(true)
            .into(target)
    }
}
