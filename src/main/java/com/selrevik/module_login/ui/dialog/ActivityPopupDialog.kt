/*
 * Shows a promotional popup whose media, link and title come from fragment arguments, built on a
 * view binding that is assembled by hand from the inflated layout. setupViews starts MP4 or SVGA
 * playback, makes the close image dismiss the dialog, and makes both media views open the link.
 * When an image URL is present, a coroutine timer closes the popup after a fixed delay. The
 * dismissed flag and autoCloseJob are shared by the button, the timer and the lifecycle callbacks,
 * so the dialog is dismissed at most once and the timer is cancelled on every exit path.
 */
package com.selrevik.module_login.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ui.binding.SvgaBinding
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.widget.playresource.PlayMp4SvgaResourceView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class ActivityPopupDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Pending auto-close timer; null when none is running or after it has been cancelled.
     */
    private var autoCloseJob: Job? = null
    /**
     * Set by the first dismissPopup call so that a later close click or timer firing does nothing.
     */
    private var dismissed = false
    /**
     * Auto-close delay in milliseconds (3 seconds).
     */
    private val autoCloseDelay = 3000L

    override fun getThemeResId() = R.style.style_act_dialog

    override fun getGravity() = Gravity.CENTER

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Each required child is then checked in turn, and id is updated before every lookup, so
        // the exception names the first view that is absent; for example, a layout without
        // iv_close reports that resource name.
        val view = inflater.inflate(R.layout.module_login_dialog_activity_popup, container, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.cv_image_content
        if (ViewBindings.findChildViewById(view, R.id.cv_image_content) as CardView? != null) {
            id = R.id.iv_close
            val closeView = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
            if (closeView != null) {
                id = R.id.iv_img
                val imageView = ViewBindings.findChildViewById(view, R.id.iv_img) as ImageView?
                if (imageView != null) {
                    id = R.id.svga_img
                    val svgaView = ViewBindings.findChildViewById(view, R.id.svga_img) as PlayMp4SvgaResourceView?
                    if (svgaView != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        return SvgaBinding(view as ConstraintLayout, closeView, imageView, svgaView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        val popupId = arguments?.getInt("popup_id")
        val imageUrl = arguments?.getString("popup_image")
        val mp4Url = arguments?.getString("popup_dynamic_url")
        val linkHref = arguments?.getString("popup_link")
        val title = arguments?.getString("popup_name")
        // Posting to the decor view runs playback on a later main-thread message, after setup has
        // finished; missing URLs become empty strings.
        activity?.window?.decorView?.post {
            (binding as? SvgaBinding)?.let { svgaBinding ->
                svgaBinding.playerView.playMp4OrSvga(mp4Url.orEmpty(), imageUrl.orEmpty())
            }
        }

        (binding as SvgaBinding).coverImage.setOnClickListener {
            dismissPopup()
        }

        val clickJumpListener = View.OnClickListener {
            // A null or empty link makes both media views do nothing when clicked; runCatching
            // absorbs a failed start, such as no app able to handle the URI.
            if (!linkHref.isNullOrEmpty()) {
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkHref)))
                }
            }
        }
        (binding as SvgaBinding).playerView.setOnClickListener(clickJumpListener)
        (binding as SvgaBinding).frameImage.setOnClickListener(clickJumpListener)

        // 只有在有弹窗图片时才设置自动关闭
        if (!imageUrl.isNullOrEmpty()) {
            // 启动自动关闭
            cancelAutoClose()
            // Tied to the fragment's lifecycleScope, so the timer is also cancelled when the
            // fragment is destroyed; the cancellation surfaces as an exception from delay and is
            // logged by the catch below.
            autoCloseJob = lifecycleScope.launch {
                try {
                    delay(autoCloseDelay)
                    // Skips dismissing if the fragment has already been detached from its
                    // activity.
                    if (isAdded) {
                        dismissPopup()
                    }
                } catch (e: Exception) {
                    LogUtils.w("ActivityPopupDialog", "Auto close coroutine cancelled or failed: ${e.message}")
                }
            }

        }

    }

    fun dismissPopup() {
        // The close image and the timer can both reach this method, so only the first call
        // dismisses.
        if (dismissed) return
        dismissed = true
        cancelAutoClose()
        dismiss()
    }

    /**
     * Safe to call repeatedly; setupViews calls it before launching so that an earlier timer is
     * never left running.
     */
    fun cancelAutoClose() {
        autoCloseJob?.cancel()
        autoCloseJob = null
    }

    /**
     * Cancelling here and in onDismiss also covers exits that bypass dismissPopup, such as a back
     * press or an outside touch.
     */
    override fun onDestroy() {
        cancelAutoClose()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelAutoClose()
    }

    companion object {
        const val DEFAULT_ID = 0

    }

}
