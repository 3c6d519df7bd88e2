/*
 * Shows a lucky bag animation, and when the caption is tapped it shows a loading dialog and asks
 * the view model to open the bag named by the "luckBagId" argument. A non-null openResult closes
 * this dialog. If luckBagId is set and RestrictedContentVisibility.isRestricted is true, it then
 * shows a result dialog built through ARouter. The view model comes from LuckBagViewModelDelegate,
 * so the host must be a LantaRenActivity.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.view.videoPhotoView.setOnClickAction
import com.example.common.widget.SVGAImageView2
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import app.lantaren.binding.GiftAnimationBinding
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/open_lucky_bag")
class OpenLuckBagDialog :
    BaseDialogFragment<GiftAnimationBinding>() {
    var luckBagId: String? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): GiftAnimationBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_open_luck_bag, null, false)
        // id of the view that is looked up last, reported if it is missing
        var missingId = R.id.svga_open_luck_bag
        val svgaAnimation = ViewBindings.findChildViewById(view, R.id.svga_open_luck_bag) as SVGAImageView2?
        if (svgaAnimation != null) {
            missingId = R.id.tv_open_luck_bag
            val captionLabel = ViewBindings.findChildViewById(view, R.id.tv_open_luck_bag) as TextView?
            if (captionLabel != null) {
                missingId = R.id.vi_open_luck_bag_dismiss
                val iconImage = ViewBindings.findChildViewById(view, R.id.vi_open_luck_bag_dismiss) as ImageView?
                if (iconImage != null) {
                    // The cast needs the layout root to be a ConstraintLayout, or it throws
                    // ClassCastException.
                    return GiftAnimationBinding(view as ConstraintLayout, svgaAnimation, captionLabel, iconImage)
                }
            }
        }
        // If the animation view is found but the caption is not, missingId is tv_open_luck_bag,
        // and that name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The first access subscribes on viewLifecycleOwner, so it must happen after the view exists,
     * as it does in bindData.
     */
    private val viewModel by LuckBagViewModelDelegate(this)
    /**
     * The loading dialog is only built on the first tap.
     */
    private val loadingDialog = lazy { BaseLoadingDialog() }
    override fun bindData() {
        luckBagId = arguments?.getString("luckBagId")
        // Only an empty string dismisses here. A missing argument leaves luckBagId null, and setup
        // continues after the dismiss call either way.
        if (luckBagId?.isEmpty() == true) {
            dismissAllowingStateLoss()
        }
        binding.iconImage.setOnClickListener(OpenLuckBagDialogClickListener(this))
        loadSvga(binding.svgaAnimation, "lantaren_lucky_bag.svga")
        binding.captionLabel.setOnClickAction {
            loadingDialog.value.show(childFragmentManager)
            viewModel.openLuckBag(luckBagId)
        }
        //打开成功
        viewModel.openResult.observe(this) {
            // The loading dialog closes for every emission. A null result keeps this dialog open
            // for another tap.
            loadingDialog.value.dismissAllowingStateLoss()
            if (it != null) {
                dismissAllowingStateLoss()
                if (luckBagId!=null&&RestrictedContentVisibility.isRestricted) {
                    // The activity's manager hosts the result, since this dialog is being
                    // dismissed. Any old result with the same tag is closed first.
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    (supportFragmentManager.findFragmentByTag(
                        "/module_lantaren/dialog/lucky_bag_result"
                    ) as DialogFragment?)?.dismissAllowingStateLoss()
                    val luckBagResultDialog =
                        ARouter.getInstance().build("/module_lantaren/dialog/lucky_bag_result")
                            .withString("luckBagId", luckBagId)
                            .withString("type", "1")
                            .navigation() as DialogFragment

                    // show() would throw IllegalStateException after the state is saved, so the
                    // result is skipped then.
                    if (!supportFragmentManager.isStateSaved) {
                        luckBagResultDialog.show(
                            supportFragmentManager,
                            "/module_lantaren/dialog/lucky_bag_result"
                        )
                    }


                }
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
