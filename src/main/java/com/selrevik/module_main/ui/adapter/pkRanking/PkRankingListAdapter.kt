/*
 * Adapter for ranking-list rows. inflateBinding inflates the row layout and builds
 * ModuleMainAdapterPkRankingItemBinding by hand, checking each required child in a fixed order.
 * convert reads that binding back through the holder and fills the avatar, name, rank index and
 * score from a RankingListBean. Items are typed Any?, so convert depends on every item being a
 * RankingListBean or null.
 */
package com.selrevik.module_main.ui.adapter.pkRanking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.VerticalGradientMarqueeTextView
import databinding.ModuleMainAdapterPkRankingItemBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import androidx.viewbinding.ViewBindings
import app.model.RankingListBean

class PkRankingListAdapter : BaseBindingAdapter<Any?, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        val view = inflater.inflate(R.layout.module_main_adapter_pk_ranking_item, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.iv_pk_ranking_list_avatar
        // Each nested check first moves missingId to the child being looked up, so a failure falls
        // through with the id of the first absent child.
        val avatar = ViewBindings.findChildViewById(view, R.id.iv_pk_ranking_list_avatar) as ImageView?
        if (avatar != null) {
            missingId = R.id.iv_pk_ranking_list_score_icon
            // The score icon must exist for the row to bind, but it is not passed to the binding.
            if ((ViewBindings.findChildViewById(view, R.id.iv_pk_ranking_list_score_icon) as ImageView?) != null) {
                missingId = R.id.tv_pk_ranking_list_index
                val index = ViewBindings.findChildViewById(view, R.id.tv_pk_ranking_list_index) as TextView?
                if (index != null) {
                    missingId = R.id.tv_pk_ranking_list_nike
                    val nike = ViewBindings.findChildViewById(view, R.id.tv_pk_ranking_list_nike) as MarqueeTextView?
                    if (nike != null) {
                        missingId = R.id.tv_pk_ranking_list_number
                        val number = ViewBindings.findChildViewById(view, R.id.tv_pk_ranking_list_number) as VerticalGradientMarqueeTextView?
                        if (number != null) {
                            // The cast assumes the layout's root is a ConstraintLayout, and a
                            // different root type throws ClassCastException.
                            return ModuleMainAdapterPkRankingItemBinding(
                                view as ConstraintLayout,
                                avatar,
                                index,
                                nike,
                                number
                            )
                        }
                    }
                }
            }
        }
        // The error reports the resource name rather than the numeric id, for example a name
        // ending in "iv_pk_ranking_list_avatar" when the avatar is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A null item sets every text to null and passes a null avatar to the loader, while a non-null
     * item of any other type throws ClassCastException at the cast.
     */
    override fun convert(helper: RecyclerViewHolder<ViewBinding>, item: Any?) {
        item as RankingListBean?
        with(helper as ViewBindingHolder<*>) {
            // This cast holds only for holders whose binding came from inflateBinding above.
            with(binding as ModuleMainAdapterPkRankingItemBinding) {
                ivPkRankingListAvatar.loadCircleImageWithDefault(item?.avatar)
                nike.text = item?.name
                index.text = item?.rankIndex
                number.text = item?.integralValue
            }
        }
    }

}
