/*
 * Previews a mall item as a chat bubble inside a single SVGAImageView2. The item arrives through
 * mallBean on the activity-scoped PreviewViewModel, and each non-null value replaces what the view
 * shows. inflateBinding returns an SvgaOverlayBinding, and initListeners and loadData cast the
 * binding back to that type, so the two must match.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.binding2.SvgaOverlayBinding
import com.example.common.utils.isSvga
import com.example.common.utils.loadNinePatchImage
import com.example.common.utils.resolveUrl
import com.example.common.widget.SVGAImageView2
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.MallBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import androidx.viewbinding.ViewBindings

class PreviewBubbleFragment : BaseFragment<ViewBinding>() {

    private val viewModel by activityViewModels<PreviewViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.module_mine_fragment_preview_bubble, null, false)
        // Look up the required child view; the layout is unusable without it
        val svgaOverlay = ViewBindings.findChildViewById(view, R.id.preview_bubble) as SVGAImageView2?
        if (svgaOverlay == null) {
            val resourceName = view.resources.getResourceName(R.id.preview_bubble)
            // The message names the missing view by its package:type/name resource name rather
            // than the integer ID.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // This cast throws ClassCastException unless the layout's root view is a ConstraintLayout.
        return SvgaOverlayBinding(view as ConstraintLayout, svgaOverlay)
    }

    override fun initViews() {
    }

    override fun initListeners() {
        binding<SvgaOverlayBinding>().rootLayout.setOnClickListener(ClickDispatcher(this, 27))
    }

    override fun loadData() {
        viewModel.mallBean.observe(this) { item: MallBean? ->
            if (item != null) {
                // The item's resourceType picks the loader. SVGA types play as an animation, and
                // any other type is drawn as a nine-patch image on the same view, so one layout
                // serves both kinds of bubble.
                if (item.resourceType.isSvga()) {
                    binding<SvgaOverlayBinding>().svgaOverlay.loadUrl(item.resourceUrl.resolveUrl())
                } else {
                    loadNinePatchImage(binding<SvgaOverlayBinding>().svgaOverlay, item.resourceUrl.resolveUrl(), false, true)
                }
            }
        }
    }

}
