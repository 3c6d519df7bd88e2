/*
 * Shows a CP ranking entry with two framed avatars and opens a navigation target when tapped. The
 * data comes from a view model scoped to the host activity. loadData asks it to fetch the ranking,
 * and initViews observes its LiveData and writes both avatars into the binding on every emission.
 * The binding is built by hand in inflateBinding, which checks all three child views before
 * returning it.
 */
package com.lantaren.ui.fragment.mainlist

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.lantaren.binding.AvatarPairBinding
import com.emicaluclator.loancalculations.R
import com.example.common.official.NavigationClickListener
import com.example.common.widget.AvatarFrameView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.MainVoiceRecommendViewModel2
import androidx.viewbinding.ViewBindings

class MainLantaRenCpRankingFragment : BaseFragment<AvatarPairBinding>(){

    /**
     * activityViewModels shares one instance with other fragments of the same activity, so a
     * ranking loaded there is seen here too.
     */
    private val viewModel: MainVoiceRecommendViewModel2 by activityViewModels()

    override fun initListeners() {
        // The whole root view is the tap target.
        binding.root.setOnClickListener(NavigationClickListener(20))
    }
    override fun initViews() {
        //加载CP榜头像
        viewModel.cpRankingLiveData.observe(viewLifecycleOwner) {
            // A null emission still updates both frames, passing null avatar and user id.
            binding.avatarFrame1.setAvatar(
                AvatarFrameView.AvatarFrameBean(
                    it?.avatar,
                    com.emicaluclator.loancalculations.R.mipmap.ic_cp_head_frame.toString(),
                    "YES",
                    it?.userId?.toString(),
                    "png"
                )
            )
            // The second frame shows the partner's avatar and id from the same item.
            binding.avatarFrame2.setAvatar(
                AvatarFrameView.AvatarFrameBean(
                    it?.cpAvatar,
                    com.emicaluclator.loancalculations.R.mipmap.ic_cp_head_frame.toString(),
                    "YES",
                    it?.cpUserId?.toString(),
                    "png"
                )
            )
        }
    }

    override fun loadData() {
        //加载CP榜头像
        viewModel.loadCpRanking()
    }

    // Inflates the layout and checks that every required child view is present
    override fun inflateBinding(inflater: LayoutInflater): AvatarPairBinding {
        // Inflated without a parent, so the root must itself be a ConstraintLayout or the cast
        // below fails.
        val view = inflater.inflate(R.layout.lantaren_fragment_main_cp_ranking_enter, null, false)
        // id is advanced before each lookup, so the exception names the first view that is
        // missing.
        var id = R.id.avatar_frame_cp_left
        val avatarLeft = ViewBindings.findChildViewById(view, R.id.avatar_frame_cp_left) as AvatarFrameView?
        if (avatarLeft != null) {
            id = R.id.avatar_frame_cp_right
            val avatarRight = ViewBindings.findChildViewById(view, R.id.avatar_frame_cp_right) as AvatarFrameView?
            if (avatarRight != null) {
                id = R.id.iv_cp_ranking
                // The ranking icon is only checked for presence and is not kept in the binding.
                if ((ViewBindings.findChildViewById(view, R.id.iv_cp_ranking) as ImageView?) != null) {
                    return AvatarPairBinding(view as ConstraintLayout, avatarLeft, avatarRight)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
