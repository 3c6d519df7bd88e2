/*
 * Fills each banner page with two icons from a CP level config. The first is a circular image
 * loaded from showImageV2, and the second is a level badge found by resource name.
 * createBindingHolder inflates the page layout and builds the binding by hand. onBindView then
 * fills that binding for each item.
 */
package app.cp.reward

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.CpLevelConfigResponse
import app.lantaren.binding.TwoIconBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBannerAdapter
import com.example.common.adapter.ViewBindingHolder2
import com.example.common.utils.loadCircleImage
import androidx.viewbinding.ViewBindings

class CpRewardBannerAdapter :
    BaseBannerAdapter<CpLevelConfigResponse, TwoIconBinding>() {
    override fun onBindView(
        holder: ViewBindingHolder2<TwoIconBinding>,
        data: CpLevelConfigResponse?,
        position: Int,
        pageSize: Int
    ) {
        holder.binding.iconOne.loadCircleImage(data?.showImageV2)
        // Null data, a null level, or a level with no matching mipmap all pass a null drawable.
        // This clears whatever the badge view showed before.
        holder.binding.iconTwo.setImageDrawable(
            data?.level
                ?.let { level ->
                    holder.binding.iconTwo.context.run {
                        // Looks the level drawable up by name at runtime, e.g. level 3 resolves
                        // mipmap lantaren_cp_detail_reward_level_lv3.
                        val identifier = resources.getIdentifier(
                            "lantaren_cp_detail_reward_level_lv${level}",
                            "mipmap", packageName
                        )
                        // 0 means no mipmap exists for this level
                        if (identifier != 0) ContextCompat.getDrawable(this, identifier) else null
                    }
                }
        )
    }

    override fun createBindingHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBindingHolder2<TwoIconBinding> {
        val view = layoutInflater.inflate(
            R.layout.lantaren_item_cp_reward_banner,
            parent, false
        )
        // Looks up the required child views and fails with the name of the first missing one
        var missingId = R.id.img
        val img = ViewBindings.findChildViewById(view, R.id.img) as ImageView?
        if (img != null) {
            missingId = R.id.level
            val level = ViewBindings.findChildViewById(view, R.id.level) as ImageView?
            if (level != null) {
                // The cast requires the layout root to be a ConstraintLayout; any other root
                // throws ClassCastException here.
                return ViewBindingHolder2(TwoIconBinding(view as ConstraintLayout, img, level))
            }
        }
        // This is reached when either lookup returns null. For example, if img exists but level
        // does not, missingId is R.id.level and the message names that id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

}
