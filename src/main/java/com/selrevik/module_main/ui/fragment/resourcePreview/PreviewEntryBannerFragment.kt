/*
 * Previews a mall item as an entry banner by playing its animation in a VapAnimView. The item
 * comes from mallBean on the activity-scoped PreviewViewModel, which it shares with the host
 * activity. Each non-null value sets looping and starts playback from the item's resolved
 * resourceUrl. inflateBinding returns a VapAnimationBinding, which is the type that initListeners
 * and loadData cast the binding to.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.binding2.VapAnimationBinding
import com.example.common.utils.resolveUrl
import com.example.common.widget.vap.VapAnimView
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.MallBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import androidx.viewbinding.ViewBindings

class PreviewEntryBannerFragment : BaseFragment<ViewBinding>() {

    private val viewModel by activityViewModels<PreviewViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.module_mine_fragment_preview_entry_banner, null, false)
        // Look up the required child view; the layout is unusable without it
        val animationView = ViewBindings.findChildViewById(view, R.id.preview_entry_banner) as VapAnimView?
        if (animationView == null) {
            val resourceName = view.resources.getResourceName(R.id.preview_entry_banner)
            // Inflation fails at once, and the error names the missing view by its resource name.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return VapAnimationBinding(view as ConstraintLayout, animationView)
    }

    override fun initViews() {
    }

    override fun initListeners() {
        binding<VapAnimationBinding>().rootView.setOnClickListener(ClickDispatcher(this, 28))
    }

    override fun loadData() {
        viewModel.mallBean.observe(this) { item: MallBean? ->
            if (item != null) {
                // The loop count is set to Int.MAX_VALUE, the largest value an Int can hold,
                // before playback of the new URL starts.
                binding<VapAnimationBinding>().animationView.setLoop(Int.MAX_VALUE)
                binding<VapAnimationBinding>().animationView.playFromUrl(item.resourceUrl.resolveUrl())
            }
        }
    }

}
