/*
 * Previews an ID card item from the activity-shared PreviewViewModel, either as the item's image
 * or as its cuteId text beside a fixed icon. inflateBinding builds a GradientItemBinding by hand
 * from the layout and throws if either child view is missing. loadData then observes mallBean and
 * picks the display from whether cuteId is empty. Every access casts binding to
 * GradientItemBinding, so inflateBinding must return that type.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.binding2.GradientItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.resolveUrl
import com.example.common.widget.GradientTextView
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBinding as LayoutBinding
import androidx.viewbinding.ViewBindings

class PreviewIdCardFragment : BaseFragment<LayoutBinding>() {
    private val viewModel: PreviewViewModel by activityViewModels()

    override fun loadData() {
        // Observed with the fragment itself as lifecycle owner rather than viewLifecycleOwner;
        // null beans are ignored.
        viewModel.mallBean.observe(this) {
            if (it == null) return@observe
            val cuteId = it.cuteId
            // Only an empty cuteId takes this branch. A null cuteId is not equal to "", so it goes
            // to the else branch and sets null label text.
            if (cuteId == "") {
                ViewUtils.setGone((binding as GradientItemBinding).labelText, false)
                (binding as GradientItemBinding).iconView.loadImage(it.resourceUrl.resolveUrl())
            } else {
                ViewUtils.setGone((binding as GradientItemBinding).labelText, true)
                (binding as GradientItemBinding).labelText.text = it.cuteId
                (binding as GradientItemBinding).labelText.requestFocus()
                (binding as GradientItemBinding).labelText.isSelected = true
                (binding as GradientItemBinding).iconView.loadResourceImageNullable(R.mipmap.user_backpack_cute_id)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): LayoutBinding {
        val view = inflater.inflate(
            R.layout.module_mine_fragment_preview_id_card,
            null, false
        )
        // id of the child view looked up last, reported if it is missing
        var id = R.id.preview_ic_card
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.preview_ic_card)
        // The lookups run one after another, with id moved on before the second lookup. A missing
        // icon therefore reports preview_ic_card, while a found icon with a missing label reports
        // tv_preview_user_backpack_wear_cute_id.
        if (iconView != null) {
            id = R.id.tv_preview_user_backpack_wear_cute_id
            val labelText = ViewBindings.findChildViewById<GradientTextView>(
                view,
                R.id.tv_preview_user_backpack_wear_cute_id
            )
            if (labelText != null) {
                // The inflated root is cast to ConstraintLayout, so the layout's root element must
                // be one.
                return GradientItemBinding(view as ConstraintLayout, iconView, labelText)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {

    }

    /**
     * Clicks anywhere on the root view are handed to CloseClickListener, built with this fragment
     * and 0.
     */
    override fun initListeners() {
        (binding as GradientItemBinding).rootView.setOnClickListener(CloseClickListener(this, 0))
    }
}
