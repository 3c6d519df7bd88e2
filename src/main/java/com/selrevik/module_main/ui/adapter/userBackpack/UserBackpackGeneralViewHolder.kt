/*
 * Renders one owned item. createBinding checks that every required child of the general item
 * layout exists, and bindData fills the name, thumbnail, remaining time and selection state from a
 * MallBean. Taps go to the shared listener, which also reports through getMall which item is
 * selected. Because that answer is read only inside bindData, a change of selection shows on a row
 * only after the row is bound again.
 */
package com.selrevik.module_main.ui.adapter.userBackpack

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.MarqueeCardBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.ViewUtils.setGone as gone
import com.example.common.utils.loadImage as loadThumbnail
import com.example.common.view.videoPhotoView.setOnClick
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.net.retrofit.bean.MallBean
import java.util.Locale
import androidx.viewbinding.ViewBindings

class UserBackpackGeneralViewHolder(parent: ViewGroup, viewType: Int) :
    BaseUserBackpackViewHolder<MarqueeCardBinding>(parent, viewType) {

    /**
     * Each nested step records the id it is about to look up, so a missing view is named in the
     * exception. All eight lookups must succeed before MarqueeCardBinding is built from the root,
     * passed twice, and the views that were found.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.user_backpack_general, parent, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.background
        val background: View? = ViewBindings.findChildViewById(view, R.id.background)
        if (background != null) {
            val layout = view as ConstraintLayout
            id = R.id.iv_user_backpack_cover
            val cover = ViewBindings.findChildViewById(view, R.id.iv_user_backpack_cover) as ImageView?
            if (cover != null) {
                id = R.id.iv_user_backpack_label_time
                val labelTimeIcon = ViewBindings.findChildViewById(view, R.id.iv_user_backpack_label_time) as ImageView?
                if (labelTimeIcon != null) {
                    id = R.id.iv_user_backpack_play
                    val play = ViewBindings.findChildViewById(view, R.id.iv_user_backpack_play) as ImageView?
                    if (play != null) {
                        id = R.id.iv_user_backpack_unopened_cover
                        val unopenedCover =
                            ViewBindings.findChildViewById(view, R.id.iv_user_backpack_unopened_cover) as ImageView?
                        if (unopenedCover != null) {
                            id = R.id.tv_user_backpack_avatar_frame_name
                            val frameName = ViewBindings.findChildViewById(view, R.id.tv_user_backpack_avatar_frame_name) as GradientMarqueeVerticalTextView?
                            if (frameName != null) {
                                id = R.id.tv_user_backpack_label_time
                                val labelTimeText = ViewBindings.findChildViewById(view, R.id.tv_user_backpack_label_time) as GradientMarqueeVerticalTextView?
                                if (labelTimeText != null) {
                                    id = R.id.view_user_backpack_avatar_frame_cover_unread
                                    val unread = ViewBindings.findChildViewById(view, R.id.view_user_backpack_avatar_frame_cover_unread) as TextView?
                                    if (unread != null) {
                                        return MarqueeCardBinding(
                                            layout, background, layout, cover, labelTimeIcon, play,
                                            unopenedCover, frameName, labelTimeText, unread
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData(userMall: MallBean?) {
        // Gradients are given as hex colour strings: two stops for the top text and three for the
        // bottom text.
        binding.marqueeTop.setGradientColor(listOf("#FFF5E1", "#FFE5B2"))
        binding.marqueeBottom.setGradientColor(listOf("#BC4800", "#361700","#823600"))
        // Tapping the card hands this entry to setMall, and tapping iconThird hands it to useMall.
        // Both pass the nullable entry unchanged.
        binding.contentContainer.setOnClick {
            listener?.setMall(userMall)
        }
        binding.iconThird.setOnClick {
            listener?.useMall(userMall)
        }
        binding.iconFirst.loadThumbnail(userMall?.thumbnailUrl)
        // Uses langName unless it is null or empty, and then falls back to resourceName.
        binding.marqueeTop.text =
            if (userMall?.langName.isNullOrEmpty())
                userMall?.resourceName
            else
                userMall?.langName
        binding.subtitleText.gone(userMall?.isRed == true)
        // A null expireType does not equal FOREVER, so it takes the else branch.
        if (userMall?.expireType.equals("FOREVER")) {
            //永久
            binding.iconSecond.visibility = View.GONE
            binding.marqueeBottom.visibility = View.VISIBLE
            binding.marqueeBottom.text = R.string.text_permanent.getStringRes()
        } else {
            // A non-permanent item shows a day count only when leaveDay is present, formatted with
            // Locale.CHINA into text_format_day. When leaveDay is absent, both the icon and the
            // bottom text are hidden.
            if (!userMall?.leaveDay.isNullOrEmpty()) {
                binding.iconSecond.visibility = View.VISIBLE
                binding.marqueeBottom.visibility = View.VISIBLE
                binding.marqueeBottom.text =
                    R.string.text_format_day.getStringRes().format(Locale.CHINA, userMall?.leaveDay)
            } else {
                binding.iconSecond.visibility = View.GONE
                binding.marqueeBottom.visibility = View.GONE
            }
        }
        // The item counts as in use when its id matches the listener's selected item. It also
        // counts when nothing is selected and inUse is YES. For example, selected id 3 with item
        // id 7 gives false even if inUse is YES. Nothing selected with item id 7 and inUse YES
        // gives true. Selected id 7 gives true. If both ids are null they compare equal, which
        // gives true.
        val isInUse = if (listener?.getMall()?.id != userMall?.id) {
            listener?.getMall() == null && userMall?.inUse == "YES"
        } else
            true
        // The same flag goes to setGone for iconThird and sets the card background's selected
        // state, so both follow one answer.
        binding.iconThird.gone(isInUse)
        binding.cardBackground.isSelected = isInUse
        // iconFourth is hidden on every bind, whatever the entry.
        binding.iconFourth.visibility = View.GONE
    }
}
