/*
 * Builds and fills list rows, one per ApplyUpMicListResponse.User. inflateBinding inflates the row
 * layout and looks up five required children in a fixed order. If all are found, it wraps them in
 * a UserMedalHolder; if any is absent, it throws. convert then casts the holder's binding back to
 * UserMedalHolder and writes rank, avatar, nickname, formatted user id and medals. The binding
 * built in inflateBinding must be the type convert casts to, or every bind fails with a
 * ClassCastException.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.LantaRenUserMedalView
import com.net.retrofit.bean.ApplyUpMicListResponse
import com.lantaren.widgets.LantaRenBaseMsgAvatar
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.UserMedalHolder

class AudienceApplyUpMicAdapter :BaseBindingAdapter<ApplyUpMicListResponse.User, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while
        // parent still supplies the layout params.
        val view = layoutInflater.inflate(R.layout.lantaren_item_apply_up_mic_audience, parent, false)
        // id of the first required child that is not found
        var missingId = R.id.tv_nickname
        val nickname = ViewBindings.findChildViewById(view, R.id.tv_nickname) as MarqueeTextView?
        if (nickname != null) {
            missingId = R.id.tv_position
            val position = ViewBindings.findChildViewById(view, R.id.tv_position) as TextView?
            if (position != null) {
                missingId = R.id.tv_user_id
                val userId = ViewBindings.findChildViewById(view, R.id.tv_user_id) as TextView?
                if (userId != null) {
                    missingId = R.id.lantaren_avatar
                    val avatar = ViewBindings.findChildViewById(view, R.id.lantaren_avatar) as LantaRenBaseMsgAvatar?
                    if (avatar != null) {
                        missingId = R.id.lantaren_medal
                        val medal = ViewBindings.findChildViewById(view, R.id.lantaren_medal) as LantaRenUserMedalView?
                        if (medal != null) {
                            // Reached only when all five lookups returned a view; the root cast
                            // requires the layout's root to be a ConstraintLayout.
                            return UserMedalHolder(view as ConstraintLayout, nickname, position, userId, avatar, medal)
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and missingId still names that lookup; for
        // example, if tv_user_id is absent, missingId was never advanced to lantaren_avatar.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: ApplyUpMicListResponse.User?) {
        helper as ViewBindingHolder<*>
        // Hard cast, so a null item throws here before anything is written.
        val p = item as ApplyUpMicListResponse.User
        val binding = helper.binding as UserMedalHolder

        // Rank is the 1-based index found by an equality search over data, so the first row shows
        // 1. An item not found in data gives -1 + 1 and shows 0.
        binding.levelText.text = (data.indexOf(p) + 1).toString()

        // The fourth argument is always passed as an empty string; the other values come straight
        // from the user.
        val default = LantaRenBaseMsgAvatar.AvatarBean(
            p.avatar,
            p.head,
            p.headResourceType,
            "",
            p.headCustomzied,
            p.nickname
        )
        binding.avatarView.setAvatar(default)
        binding.nickMarquee.text = p.nickname
        // The user id is substituted into the pattern held in the string resource.
        binding.rankText.text = getStringRes(R.string.lantaren_text_id_format).format(p.userId)
        // Medals are drawn at size 20F, while the invite adapter uses 16f.
        binding.medalView.showMedals(p.levelPicList, 20F)
    }
}
