/*
 * Shows a charm or wealth level-up banner as a lifecycle-aware dialog. The binding is built by
 * hand from the upgrade layout, and onCreate fills it from the upgrade bean. An SVGA resource is
 * loaded only once the dialog is actually shown. A lifecycle observer is attached when showing and
 * detached on dismissal or on a failed show. Nothing is shown while the host activity is finishing
 * or destroyed.
 */
package com.example.common.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.binding.AnimatedBannerBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.widget.SVGAImageView2
import androidx.viewbinding.ViewBindings
import app.model2.Upgrade as UpgradeBean
import androidx.viewbinding.ViewBinding
import ui.tipdialog.BaseBindingDialog

class UpgradeDialog(
    context: Context,
    private val upgradeBean: UpgradeBean
) : BaseBindingDialog<ViewBinding>(context), View.OnClickListener, DialogInterface.OnShowListener {
    companion object{
        const val defaultValue = 0
    }
    /**
     * Null when the context is not an Activity, which makes isActive false and show a no-op.
     */
    private val activity = context as? Activity

    /**
     * Null when the context is not a LifecycleOwner; the observer is then never added or removed.
     */
    private val lifecycle = (context as? LifecycleOwner)?.lifecycle

    private val lifecycleObserver = GameRoomChangeDataListenerBuilder(this)

    // Only true while the host activity and its lifecycle are still alive
    private fun isActive(): Boolean {
        // A null lifecycle passes the last check, since null differs from DESTROYED.
        return activity != null && !activity.isFinishing && !activity.isDestroyed && lifecycle?.currentState != Lifecycle.State.DESTROYED
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_upgrade, null, false)
        // Tracks the view being looked up, for the error message
        var id = R.id.imgUpgrade
        // Each required child is looked up in turn, and the first one missing ends the chain.
        val bgImage = ViewBindings.findChildViewById(view, R.id.imgUpgrade) as ImageView?
        if (bgImage != null) {
            id = R.id.imgUpgradeDismiss
            val iconImage = ViewBindings.findChildViewById(view, R.id.imgUpgradeDismiss) as ImageView?
            if (iconImage != null) {
                id = R.id.svgUpgrade
                val animView = ViewBindings.findChildViewById(view, R.id.svgUpgrade) as SVGAImageView2?
                if (animView != null) {
                    id = R.id.tvUpgrade
                    val textView = ViewBindings.findChildViewById(view, R.id.tvUpgrade) as TextView?
                    if (textView != null) {
                        // The root is cast to ConstraintLayout, so the layout's root view must be
                        // one.
                        return AnimatedBannerBinding(view as ConstraintLayout, bgImage, iconImage, animView, textView)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun dismiss() {
        // The observer is removed before the base dismissal so it is not left on the host
        // lifecycle.
        lifecycle?.removeObserver(lifecycleObserver)
        super.dismiss()
    }
    override fun onClick(v: View) {
        // Only the dismiss icon, which onCreate wires to this listener, closes the dialog.
        if (v.id == R.id.imgUpgradeDismiss) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        (binding as AnimatedBannerBinding).apply {
            iconImage.setOnClickListener(this@UpgradeDialog)
            // The comparison is case-sensitive, so only exactly "SVGA" shows the animation view;
            // any other type hides it and loads resourceUrl as a static image.
            if (upgradeBean.resourceType.equals("SVGA", false)) {
                animView.visibility = View.VISIBLE
                bgImage.visibility = View.GONE
            } else {
                animView.visibility = View.GONE
                bgImage.visibility = View.VISIBLE
                bgImage.loadImage(upgradeBean.resourceUrl)
            }
            // Only a type of exactly "CHARM" uses the charm format, and every other type falls
            // back to the wealth format; either way, a level of 5 is put into the chosen format's
            // placeholder.
            textView.text = if (upgradeBean.type.equals("CHARM", false))
                String.format(getStringRes(R.string.text_charm_upgrade_format), upgradeBean.level)
            else
                String.format(getStringRes(R.string.text_wealth_upgrade_format), upgradeBean.level)
        }
        // This is set in onCreate, which the first show runs before the window appears, so onShow
        // still fires for that show.
        setOnShowListener(this)
    }

    override fun onShow(dialog: DialogInterface?) {
        // The animation loads only if the dialog is still showing and the host is alive when the
        // window appears.
        if (isShowing && isActive() && upgradeBean.resourceType.equals("SVGA", false)) {
            (binding as AnimatedBannerBinding).animView.loadUrl(upgradeBean.resourceUrl)
        }
    }

    override fun show() {
        // When the host is not active, the call does nothing.
        if (isActive()) {
            lifecycle?.addObserver(lifecycleObserver)
            try {
                super.show()
            } finally {
                // If super.show threw or left the dialog hidden, the observer is removed again;
                // any exception still propagates because there is no catch.
                if (!isShowing) {
                    lifecycle?.removeObserver(lifecycleObserver)
                }
            }
        }
    }
}
