/*
 * Shows a looping SVGA mic-wave animation from the activity-shared PreviewViewModel, with the
 * current user's avatar shown in a circle. The layout is inflated and bound by hand into an
 * SvgaBinding. Because the base class holds it as a plain ViewBinding, every method casts it back
 * to SvgaBinding, which only works because inflateBinding returns that type. Tapping anywhere on
 * the root finishes the host activity.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.binding2.SvgaBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.example.common.widget.SVGAImageView2
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class PreviewMicWaveFragment : BaseFragment<ViewBinding>(){


    private val viewModel by activityViewModels<PreviewViewModel>()


    override fun initViews() {

    }

    override fun loadData() {
        // The observer is tied to this fragment's lifecycle, and a null bean is ignored, so the
        // previous content stays on screen.
        viewModel.mallBean.observe(this) {
            it?.let {bean ->
                (binding as SvgaBinding).svgaImgView.apply {
                    // A loop count of Int.MAX_VALUE keeps the preview animating for as long as it
                    // is shown.
                    setLoops(Int.MAX_VALUE)
                    loadUrl(bean.svgaUrl.resolveUrl())
                }

                (binding as SvgaBinding).imgAnimation.loadCircleImageWithDefault(UserBean.getUserBean()?.getAvatar().resolveUrl())
            }
        }
    }

    override fun initListeners() {
        (binding as SvgaBinding).root.setOnClickListener { activity?.finish() }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // The view is inflated without a parent, so it gets no layout params from a container.
        val view = inflater.inflate(R.layout.module_mine_fragment_preview_mic_wave, null, false)
        // Tracks the view looked up last, for the error message
        var missingId = R.id.preview_mic_wave
        val svgaView = ViewBindings.findChildViewById(view, R.id.preview_mic_wave) as SVGAImageView2?
        if (svgaView != null) {
            missingId = R.id.preview_mic_wave_avatar
            val imageView = ViewBindings.findChildViewById(view, R.id.preview_mic_wave_avatar) as ImageView?
            if (imageView != null) {
                return SvgaBinding(view as ConstraintLayout, svgaView, imageView)
            }
        }
        // This names whichever lookup failed; for example, a missing avatar view reports
        // preview_mic_wave_avatar.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


}
