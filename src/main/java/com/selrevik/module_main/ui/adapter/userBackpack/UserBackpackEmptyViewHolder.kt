/*
 * Builds the row shown for an empty entry. It inflates the empty-item layout, checks that its
 * required children exist, and on a tap asks the listener to reset.
 */
package com.selrevik.module_main.ui.adapter.userBackpack

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.TwoContainerBinding
import com.emicaluclator.loancalculations.R
import com.example.common.view.videoPhotoView.setOnClick
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.net.retrofit.bean.MallBean
import androidx.viewbinding.ViewBindings

class UserBackpackEmptyViewHolder(parent: ViewGroup, viewType: Int) :
    BaseUserBackpackViewHolder<TwoContainerBinding>(parent, viewType) {

    /**
     * The required views are looked up in a fixed order, and id is updated before each lookup. If
     * a view is missing, the thrown exception names that first missing view. Only when all three
     * are found does it return a binding built from the root layout, passed twice, and the
     * background view.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.user_backpack_item_empty, parent, false)
        val layout = view as ConstraintLayout
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.iv_item_bg
        val itemBackground: View? = ViewBindings.findChildViewById(view, R.id.iv_item_bg)
        if (itemBackground != null) {
            id = R.id.iv_item_empty
            if (ViewBindings.findChildViewById(view, R.id.iv_item_empty) as ImageView? != null) {
                id = R.id.tv_empty
                if (ViewBindings.findChildViewById(view, R.id.tv_empty) as GradientMarqueeVerticalTextView? != null) {
                    return TwoContainerBinding(layout, layout, itemBackground)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The entry passed in is never read; each bind only attaches the click handler again.
     */
    override fun bindData(userMall: MallBean?) {
        binding.layoutInner.setOnClick {
            listener?.reset()
        }
    }
}
