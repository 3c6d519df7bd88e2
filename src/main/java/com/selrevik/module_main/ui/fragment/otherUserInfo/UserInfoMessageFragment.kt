/*
 * Fills a profile header for another user with a flag, age and gender, IDs, nickname, intro,
 * couple avatars, guild badge, medals and nameplates. All data comes from a UserInfoViewModel
 * scoped to the host activity, and loadData attaches one observer to each of its four streams.
 * Each observer redraws only its own views, so the streams may emit in any order, though the
 * nickname view gets its text from otherUser and its gradient from carInfo. inflateBinding builds
 * the binding by hand, looking up each child by ID and failing with the resource name of the first
 * one absent.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadNinePatchImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedResourceImage as loadRoundedImageWithTransform
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.widget.AvatarView
import com.example.common.widget.GenderAgeView
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.NameplateGridView
import com.example.common.widget.UserIdView
import com.example.common.widget.LantaRenUserMedalView
import com.example.common.widget.cpView.CpAvatarView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import app.country.FlagResolver
import databinding.UserInfoMessageBinding
import androidx.viewbinding.ViewBindings

class UserInfoMessageFragment : BaseFragment<UserInfoMessageBinding>() {

    /**
     * activityViewModels yields a Lazy, which is why every use reads .value; the instance is
     * shared with the activity, so other fragments of the same activity observe the same data.
     */
    val userInfoViewModel = activityViewModels<UserInfoViewModel>()

    override fun initViews() {
    }

    override fun initListeners() {

        binding.innerLayout.setOnClickListener(ClickDispatcher(this, 23))
    }

    override fun loadData() {
        // A null or empty follows list hides innerLayout; any non-empty list shows it and loads
        // the decor icon again on every emission.
        userInfoViewModel.value.follows.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.innerLayout.visibility = View.GONE
            } else {
                binding.innerLayout.visibility = View.VISIBLE
                loadResourceImageNullable(binding.decorImage,R.mipmap.lantaren_list_online_member_icon)
            }
        }
        // A null emission or a missing region still reaches FlagResolver, with an empty string as
        // the region, and the flag is loaded with a 4f rounding value and FitCenter.
        userInfoViewModel.value.otherUser.observe(this) {
            binding.badgeImage.loadRoundedImageWithTransform(
                FlagResolver.getFlagId(
                    requireActivity(),
                    it?.user?.getRegion() ?: ""
                ), 4f, FitCenter()
            )
            val userInfo = it?.user
            // A missing age becomes an empty string rather than the text "null", which toString on
            // a null Int would give.
            binding.genderAgeView.setAge(userInfo?.age?.toString() ?: "")
            binding.genderAgeView.setGender(userInfo?.getGender())
            binding.userIdView.setUserId(
                UserIdView.UserIdBean(
                    userInfo?.getBeautyIdFlag(),
                    userInfo?.getId(),
                    userInfo?.getCuteId()
                )
            )
            binding.gradientNickname.text = userInfo?.getNickname()
            // Only a null or zero-length intro falls back to the string resource; an intro of
            // spaces is shown as it is.
            binding.infoText.text =
                if (!userInfo?.getIntro().isNullOrEmpty()) userInfo?.getIntro() else getStringRes(R.string.text_have_fun_in_renvenex)
        }

        userInfoViewModel.value.cpState.observe(this) {
            //CP view
            val cpAvatarView = binding.cpAvatar
            // The comparison is case-sensitive, so only the exact "YES" adds the partner avatar;
            // null or any other value shows the user alone.
            val cpStatus = it?.cpStatus
            val userAvatar = AvatarView.AvatarBean(it?.userAvatar,  it?.headWearUrl,  it?.headWearUrlCustomized,it?.userNickname,it?.userId)
            val cpUserAvatar = AvatarView.AvatarBean(
                it?.cpUserAvatar,  it?.cpHeadWearUrl,  it?.cpHeadWearUrlCustomized,it?.cpUserNickname,it?.cpUserId
            )
            // Every emission rebuilds the children from scratch; without clearing first, each
            // update would stack more avatar views on the old ones.
            cpAvatarView.removeAllViews()
            val avatarSize = ScreenUtil.dpToPx(110f)
            // The partner's avatar is added first and shifted to the end, so the user's avatar overlaps it
            if (cpStatus == "YES") {
                val overlap = ScreenUtil.dpToPx(60f)
                val cpView = AvatarView(cpAvatarView.context)
                val cpParams = ConstraintLayout.LayoutParams(avatarSize, avatarSize)
                cpParams.startToStart = 0
                cpParams.topToTop = 0
                // With avatarSize 110dp and overlap 60dp the margin is 50dp, so the partner spans
                // 50–160dp and the user's avatar at 0–110dp covers 60dp of it.
                cpParams.marginStart = avatarSize - overlap
                cpView.layoutParams = cpParams
                cpView.setAvatar(cpUserAvatar)
                cpAvatarView.addView(cpView)
            }
            // The user's avatar is added in every case and added last, so it is the later child in
            // the layout.
            val userView = AvatarView(cpAvatarView.context)
            val userParams = ConstraintLayout.LayoutParams(avatarSize, avatarSize)
            userParams.topToTop = 0
            userParams.startToStart = 0
            userView.layoutParams = userParams
            userView.setAvatar(userAvatar)
            cpAvatarView.addView(userView)
        }
        userInfoViewModel.value.carInfo.observe(this) { it ->
            val flag = it?.guildRoleLogo.isNullOrEmpty().not()
            binding.nickname.setGone(flag)
            binding.dividerView.setGone(flag)
            binding.avatarImage.setGone(flag)
            // Image and guild name are set only when a logo exists; the views' earlier content is
            // not cleared here.
            if (!it?.guildRoleLogo.isNullOrEmpty()) {
                loadNinePatchImage(binding.avatarImage, it?.guildRoleLogo, false,false)
                binding.nickname.text = it?.guildName
            }
            // The VIP level URL, if any, comes first, then each level picture in list order; a
            // null emission yields an empty list that is still passed on.
            val medalList = arrayListOf<LantaRenUserMedalView.MedalViewBean>()
            it?.vipLevelUrl?.let {b->medalList.add(LantaRenUserMedalView.MedalViewBean(b, null))}
            it?.levelPicList?.forEach { item->medalList.add(LantaRenUserMedalView.MedalViewBean(item, null))

            }
            binding.medalOne.setMedals(medalList, null)
            // Uses the same setGone convention as the guild views: true when medals exist, with a
            // display size of 24f.
            if (it?.medals.isNullOrEmpty().not()) {
                binding.medalTwo.setGone(true)
                binding.medalTwo.showMedals(it?.medals, 24f)
            } else {
                binding.medalTwo.setGone(false)
            }
            val nameplates = it?.nameplateList
            val nameplateTexts = it?.nameplateTextList
            binding.nameplateGrid.setNameplates(nameplates,nameplateTexts)
            // vipLevel is passed as a string, null when absent, together with the white color
            // resource.
            setGradientTextColor(binding.gradientNickname, it?.vipLevel?.toString(),R.color.color_white)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): UserInfoMessageBinding {
        // Inflated without a parent and not attached, so the returned view is the layout's own
        // root.
        val view = inflater.inflate(R.layout.module_main_fragment_user_info_top_message, null, false)
        // Binds every required child view; the first one missing is reported by its resource name
        var missingId = R.id.agv_user_info_age
        // return@bind leaves only this block and falls through to the throw; success returns from
        // the whole method at the constructor call, so the throw runs only when a view is missing.
        run bind@{
            val genderAgeView = ViewBindings.findChildViewById(view, R.id.agv_user_info_age) as GenderAgeView? ?: return@bind
            missingId = R.id.clInRoom
            val inRoomLayout = ViewBindings.findChildViewById(view, R.id.clInRoom) as ConstraintLayout? ?: return@bind
            missingId = R.id.cp_info_avatar
            val cpAvatarView = ViewBindings.findChildViewById(view, R.id.cp_info_avatar) as CpAvatarView? ?: return@bind
            missingId = R.id.iv_user_info_agency
            val agencyImage = ViewBindings.findChildViewById(view, R.id.iv_user_info_agency) as ImageView? ?: return@bind
            missingId = R.id.iv_user_info_region
            val regionImage = ViewBindings.findChildViewById(view, R.id.iv_user_info_region) as ImageView? ?: return@bind
            missingId = R.id.module_mainTextview
            ViewBindings.findChildViewById(view, R.id.module_mainTextview) as TextView? ?: return@bind
            missingId = R.id.mv_user_level
            val userLevelView = ViewBindings.findChildViewById(view, R.id.mv_user_level) as LantaRenUserMedalView? ?: return@bind
            missingId = R.id.mv_user_medal
            val userMedalView = ViewBindings.findChildViewById(view, R.id.mv_user_medal) as NameplateGridView? ?: return@bind
            missingId = R.id.mv_user_vehicles
            val userVehiclesView = ViewBindings.findChildViewById(view, R.id.mv_user_vehicles) as LantaRenUserMedalView? ?: return@bind
            missingId = R.id.space
            val spaceView = ViewBindings.findChildViewById(view, R.id.space) as View? ?: return@bind
            missingId = R.id.tv_user_cute_id
            val cuteIdView = ViewBindings.findChildViewById(view, R.id.tv_user_cute_id) as UserIdView? ?: return@bind
            missingId = R.id.tv_user_info_agency
            val agencyText = ViewBindings.findChildViewById(view, R.id.tv_user_info_agency) as MarqueeTextView? ?: return@bind
            missingId = R.id.tv_user_info_des
            val descText = ViewBindings.findChildViewById(view, R.id.tv_user_info_des) as TextView? ?: return@bind
            missingId = R.id.tv_user_info_nike
            val nicknameText = ViewBindings.findChildViewById(view, R.id.tv_user_info_nike) as GradientMarqueeTextView? ?: return@bind
            missingId = R.id.wcvRoom
            val roomImage = ViewBindings.findChildViewById(view, R.id.wcvRoom) as ImageView? ?: return@bind
            // The layout root must be a ConstraintLayout or this cast throws, and the arguments
            // must follow the binding constructor's order.
            return UserInfoMessageBinding(
                view as ConstraintLayout,
                genderAgeView, inRoomLayout, cpAvatarView, agencyImage, regionImage, userLevelView,
                userMedalView, userVehiclesView, spaceView, cuteIdView, agencyText, descText,
                nicknameText, roomImage
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message ends with the full resource name of the first missing view.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
