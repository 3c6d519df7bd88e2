/*
 * Previews a profile-card resource over a blurred copy of the activity's content. initViews sets
 * up the BlurView with a default dark overlay. loadData then observes the shared mallBean and
 * applies its extendResources: an optional overlay color, a head animation, and a screen
 * background shown either as SVGA or as a static image. The binding is built by hand as a
 * ProfileCardBinding, and each method casts back to that type. Tapping the root finishes the
 * activity.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import databinding.ProfileCardBinding
import eightbitlab.com.blurview.RenderScriptBlur as ContextBlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur as PlatformBlurAlgorithm
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.isSvga
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.widget.SVGAImageView2
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import eightbitlab.com.blurview.BlurView
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class PreviewProfileCardFragment : BaseFragment<ViewBinding>() {

    private val viewModel by activityViewModels<PreviewViewModel>()

    override fun initViews() {
        // If the fragment has no activity, window or decor view, it returns early and the blur is
        // never configured.
        val activity = this.activity ?: return
        val window = activity.window ?: return
        val decorView = window.decorView ?: return

        val contentView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // In #AARRGGBB form, 0x99 is alpha 153 of 255 (about 60%) over black.
        val overlayColor = Color.parseColor("#99000000")

        (binding as ProfileCardBinding).blurView.apply {
            setOverlayColor(overlayColor)
            // The window background is used to clear each frame, so the blurred area shows it
            // instead of transparency.
            val windowBackground = contentView.background
            // API 31 and up blurs without a context
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setupWith(contentView, PlatformBlurAlgorithm())
                    .apply {
                        setFrameClearDrawable(windowBackground)
                        setBlurRadius(20f)
                    }
            } else {
                // Below API 31 the RenderScript algorithm needs a Context, so the application
                // context is passed.
                setupWith(contentView, ContextBlurAlgorithm(BaseApplication.mContext))
                    .apply {
                        setFrameClearDrawable(windowBackground)
                        setBlurRadius(20f)
                    }
            }
        }

    }

    override fun loadData() {
        viewModel.mallBean.observe(this) {
            it?.let { bean ->
                bean.extendResources?.apply {

                    // Color.parseColor throws IllegalArgumentException for a string it can't
                    // parse, for example one without a leading '#'.
                    cardBgColorValue?.let { colorStr ->
                        (binding as ProfileCardBinding).blurView.setOverlayColor(Color.parseColor(colorStr))
                    }

                    animalHeadUrl?.let { animalUrl ->
                        (binding as ProfileCardBinding).firstAnimation.loadUrl(animalUrl)
                    }

                    // screenType decides the loader: SVGA content goes to the SVGA player,
                    // anything else to the image loader.
                    if (screenType.isSvga()) {
                        (binding as ProfileCardBinding).secondAnimation.loadUrl(screenUrl.resolveUrl())
                    } else {
                        (binding as ProfileCardBinding).secondAnimation.loadImage(screenUrl.resolveUrl())
                    }


                }

            }
        }

    }


    override fun initListeners() {
        (binding as ProfileCardBinding).rootLayout.setOnClickListener { activity?.finish() }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // As with the other previews, this inflates without a parent and checks each required
        // child in turn.
        val view = inflater.inflate(R.layout.module_mine_fragment_preview_profile_card, null, false)
        // Tracks the view looked up last, for the error message
        var missingId = R.id.bv_voice_room_game_list
        val blurView = ViewBindings.findChildViewById(view, R.id.bv_voice_room_game_list) as BlurView?
        if (blurView != null) {
            missingId = R.id.preview_profile_card_bg
            val cardBg = ViewBindings.findChildViewById(view, R.id.preview_profile_card_bg) as SVGAImageView2?
            if (cardBg != null) {
                missingId = R.id.preview_profile_card_head
                val cardHead = ViewBindings.findChildViewById(view, R.id.preview_profile_card_head) as SVGAImageView2?
                if (cardHead != null) {
                    return ProfileCardBinding(view as ConstraintLayout, blurView, cardBg, cardHead)
                }
            }
        }
        // missingId still holds the lookup that returned null; for example, if the head view is
        // absent, the message names preview_profile_card_head.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
