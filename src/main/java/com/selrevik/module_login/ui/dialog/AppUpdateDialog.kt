/*
 * Shows an app-update prompt built from a CheckAppUpdateBean passed in the arguments under
 * KEY_UPGRADE_DATA. onCreate reads the bean, setupViews fills in the remark text and wires the
 * buttons to open the app's Play Store page or to dismiss, and onResume shows the buttons and sets
 * cancelability according to forceUpdate. When a non-forced prompt goes away, the hosting
 * activity, if it is a PendingTaskRunner, is told to run its next pending task. dismissHandled
 * makes sure that notice is sent only once, whether the dismissal comes from the skip button or
 * from onDismiss.
 */
package com.selrevik.module_login.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.InputBinding
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.widget.GradientTextView
import com.example.module_net.response.CheckAppUpdateBean
import androidx.viewbinding.ViewBindings
import task.PendingTaskRunner

class AppUpdateDialog : BaseDialogFragment<InputBinding>() {

    companion object {
        const val KEY_UPGRADE_DATA = "KEY_UPGRADE_DATA"
    }

    /**
     * Filled in onCreate; it stays null if the argument is missing or is not a CheckAppUpdateBean,
     * and in that case the prompt behaves as non-forced.
     */
    var upgradeData: CheckAppUpdateBean? = null
    /**
     * Set once the next-pending-task notice has been handled, so that the click path and onDismiss
     * do not both send it.
     */
    var dismissHandled = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): InputBinding {
        // Inflated with a null parent, so the root's layout_ attributes are not applied from a
        // parent here.
        val view = inflater.inflate(R.layout.module_login_dialog_app_update, null, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.background_1
        // The four background images are only checked for presence; the layout must contain them
        // even though the binding is not given them.
        if (ViewBindings.findChildViewById(view, R.id.background_1) as ImageView? != null) {
            id = R.id.background_2
            if (ViewBindings.findChildViewById(view, R.id.background_2) as ImageView? != null) {
                id = R.id.background_3
                if (ViewBindings.findChildViewById(view, R.id.background_3) as ImageView? != null) {
                    id = R.id.background_4
                    if (ViewBindings.findChildViewById(view, R.id.background_4) as ImageView? != null) {
                        id = R.id.bg_goto_short
                        val gotoShortBackground = ViewBindings.findChildViewById(view, R.id.bg_goto_short) as View?
                        if (gotoShortBackground != null) {
                            id = R.id.cl
                            val contentLayout = ViewBindings.findChildViewById(view, R.id.cl) as ConstraintLayout?
                            if (contentLayout != null) {
                                id = R.id.tv_desc
                                val descText = ViewBindings.findChildViewById(view, R.id.tv_desc) as EditText?
                                if (descText != null) {
                                    id = R.id.tv_goto_long
                                    val gotoLongText = ViewBindings.findChildViewById(view, R.id.tv_goto_long) as GradientTextView?
                                    if (gotoLongText != null) {
                                        id = R.id.tv_goto_short
                                        val gotoShortText = ViewBindings.findChildViewById(view, R.id.tv_goto_short) as GradientTextView?
                                        if (gotoShortText != null) {
                                            id = R.id.tv_skip
                                            val skipText = ViewBindings.findChildViewById(view, R.id.tv_skip) as TextView?
                                            if (skipText != null) {
                                                id = R.id.tv_title
                                                // tv_title must also exist, although it is not
                                                // passed on to the binding.
                                                if (ViewBindings.findChildViewById(view, R.id.tv_title) as GradientTextView? != null) {
                                                    // Arguments are passed in this order: root,
                                                    // gotoShortBackground, contentLayout, descText,
                                                    // gotoLongText, gotoShortText, skipText.
                                                    return InputBinding(view as ConstraintLayout, gotoShortBackground,
                                                        contentLayout, descText, gotoLongText, gotoShortText, skipText)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that failed the lookup chain above.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        (binding as InputBinding).editText.setText(upgradeData?.remark)
        (binding as InputBinding).let { it.editText.post { it.editText.movementMethod = ScrollingMovementMethod.getInstance() } }

        // Tries the market: URI first; if starting it throws, for example because no store app is
        // installed, it falls back to the web URL. The outer catch absorbs a failure of the
        // fallback and of requireContext.
        fun gotoGp() {
            try {
                val packageName = requireContext().packageName
                val gpMarketUrl = "market://details?id=$packageName"
                val gpWebUrl =
                    "https://play.google.com/store/apps/details?id=$packageName"
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(gpMarketUrl)))
                } catch (e: Exception) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(gpWebUrl)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        (binding as InputBinding).titleText.setOnClickListener {
            // onResume makes this view visible only for forced updates, so here it opens the store
            // and leaves the dialog open.
            gotoGp()
        }

        (binding as InputBinding).hintText.setOnClickListener {
            try {
                gotoGp()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null or false forceUpdate counts as optional, so the dialog closes after opening
            // the store.
            if (upgradeData?.forceUpdate != true) {
                dismiss()
            }
        }

        (binding as InputBinding).counterText.setOnClickListener {
            // 如果已经处理过 dismiss,直接返回
            if (dismissHandled) return@setOnClickListener
            // The flag is set before dismiss so that onDismiss returns early, and this handler
            // sends the next-task notice itself, exactly once.
            dismissHandled = true
            dismiss()
            // 通知Activity继续跑待处理任务
            (activity as? PendingTaskRunner)?.triggerNextPendingTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, before setupViews and onResume use it.
        upgradeData = arguments?.getSerializable(KEY_UPGRADE_DATA) as? CheckAppUpdateBean
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogUtils.d("AppUpdateDialog", "AppUpdateDialog dismissed")
        // Example: an optional prompt closed by a back press reaches this point with the flag
        // false, sets it and notifies the activity; after a skip click the flag is already true
        // and nothing more happens. A forced prompt never notifies.
        if (dismissHandled)return
        if (upgradeData?.forceUpdate != true) {
            dismissHandled = true
            (activity as? PendingTaskRunner)?.triggerNextPendingTask()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so visibility is reapplied each time. In the forced case the
        // dialog cannot be cancelled, and the INVISIBLE views still take up layout space while the
        // GONE view does not.
        if (upgradeData?.forceUpdate == true) {
            isCancelable = false
            (binding as InputBinding).counterText.visibility = View.GONE
            (binding as InputBinding).hintText.visibility = View.INVISIBLE
            (binding as InputBinding).divider.visibility = View.INVISIBLE
            (binding as InputBinding).titleText.visibility = View.VISIBLE
        } else {
            isCancelable = true
            (binding as InputBinding).counterText.visibility = View.VISIBLE
            (binding as InputBinding).hintText.visibility = View.VISIBLE
            (binding as InputBinding).divider.visibility = View.VISIBLE
            (binding as InputBinding).titleText.visibility = View.GONE
        }
    }
}
