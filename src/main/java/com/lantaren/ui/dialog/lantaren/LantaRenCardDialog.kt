/*
 * A room member's profile card shown as a bottom-anchored dialog. initData reads the "userId"
 * argument, stores it in userInfoViewModel and calls getUserInfo once a non-null roomId arrives.
 * The userInfo observer then fills the avatar, medals, follow button, region, nameplates and CP
 * section, and rebuilds the room action row through refreshRoomOperates. Shared state ties the
 * pieces together: isSelf is set once from the argument, micInfo follows the activity's mic list,
 * and the first entry of userOperateList is mutated in place whenever the follow state changes.
 * createViewBinding must succeed before any of this, since every step reads binding.
 */
package com.lantaren.ui.dialog.lantaren

import app.lantaren.binding.AvatarBinding
import app.lantaren.binding.ImageOnlyBinding
import app.lantaren.binding.RoomMemberBinding
import app.lantaren.binding.SvgaMarqueeBinding
import app.country.FlagResolver
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.adapter.GridDividerDecoration
import com.example.common.basemvvm.AppRouter as RouterHelper
import com.example.common.basemvvm.AppRouter as RouterManager
import com.example.common.basemvvm.AppRouter.Companion.callBackWithString
import com.example.common.basemvvm.navigation
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.addImAccountPrefix
import com.example.common.utils.getStringRes
import com.example.common.utils.isSvga
import com.example.common.utils.loadImage
import com.example.common.utils.loadNinePatchImage
import com.example.common.utils.loadRoundedResourceImage as loadRoundedResourceImageDefault
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.view.videoPhotoView.click
import com.example.common.widget.BlurView3
import com.example.common.widget.GenderAgeView
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.NameplateGridView
import com.example.common.widget.SVGAImageView2
import com.example.common.widget.UserIdView
import com.example.common.widget.LantaRenUserMedalView
import com.example.common.widget.constraintLayout.AspectRatioConstraintLayout
import com.example.common.widget.playresource.PlayMultiResourceView
import com.example.module_net.response.UserBean
import com.example.module_net.response.UserBean.UserCacheAccessor as ModelMall
import app.device.PreferenceStore as TokenManager
import com.google.gson.annotations.SerializedName
import com.netease.nimlib.m.ScreenHelpers
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.bean.LantaRenUserInfoResponse
import com.opensource.svgaplayer.SVGAImageView
import com.lantaren.ui.viewmodel.RoomUserInfoViewModelV2
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import com.lantaren.widgets.LantaRenBaseMsgAvatar
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.util.Locale

/**
 * 其他个人信息
 */
@Route(path = "/module_lantaren/dialog/userCard")
class LantaRenCardDialog : BaseDialogFragment<RoomMemberBinding>() {

    /**
     * Holds userId, roomId, roomInfo, userInfo, liked and likeInfo; every observer in initData
     * reads from it, and refreshRoomOperates takes the viewer's role from its roomInfo.
     */
    val userInfoViewModel: RoomUserInfoViewModelV2 by RoomUserInfoViewModelLazy(this)
    /**
     * Scoped to the activity, so the card sees the same mic list as the room screen; lazy so
     * requireActivity() runs only on first use in initData, after the fragment is attached.
     */
    private val micViewModel by lazy { ViewModelProvider(requireActivity())[LantaRenMicViewModel::class.java] }
    /**
     * Activity-scoped, so values the card writes (sendMsgAt, blurBg, showGiftDialog) still reach
     * the room screen after the card dismisses; its roomInfo only picks the icon on vrCidBg.
     */
    val roomViewModel by activityViewModels<LantaRenViewModel>()

    /**
     * Set once in initData by comparing the argument with the logged-in user's id;
     * refreshRoomOperates branches on it, and it decides whether labelList1 is shown at all.
     */
    private var isSelf = false

    /**
     * Feeds the four-column follow/chat/@/gift row in labelList1, which is attached only when the
     * card is for another user.
     */
    val userOperateAdapter = UserOperateListAdapter()
    /**
     * Feeds the room action row in labelList; its contents are replaced on every
     * refreshRoomOperates call.
     */
    private val userRoomOperateAdapter = UserOperateRoomListAdapter()
    /** [userRoomOperateAdapter] under the name the card's click listener reads. */
    val micUserRoomOperateAdapter get() = userRoomOperateAdapter

    /**
     * Lazy, so the adapter is created on first use in initData; it always receives exactly five
     * slots from the userInfo observer.
     */
    private val cardMedalsAdapter: CardMedalsAdapter by lazy { CardMedalsAdapter() }

    // 萌豆管理员相关
    private val micDownOperate = UserRoomOperateListBean(UserRoomOperateListBean.UserCardRoomOperateEnum.USER_CARD_ROOM_OPERATE_MIC_DOWN, R.mipmap.lantaren_icon_dialog_user_info_mic_out)
    private val closeWheatOperate = UserRoomOperateListBean(UserRoomOperateListBean.UserCardRoomOperateEnum.USER_CARD_ROOM_OPERATE_CLOSE_WHEAT, R.mipmap.lantaren_icon_dialog_user_info_mic_open)
    private val openWheatOperate = UserRoomOperateListBean(UserRoomOperateListBean.UserCardRoomOperateEnum.USER_CARD_ROOM_OPERATE_OPEN_WHEAT, R.mipmap.lantaren_icon_dialog_user_info_hibi)
    private val clearDiamondsOperate = UserRoomOperateListBean(UserRoomOperateListBean.UserCardRoomOperateEnum.USER_CARD_ROOM_OPERATE_CLEAR_DIAMONDS, R.mipmap.lantaren_icon_dialog_user_info_clear_diamonds)
    private val micExitOperate = UserRoomOperateListBean(UserRoomOperateListBean.UserCardRoomOperateEnum.USER_CARD_ROOM_OPERATE_MIC_EXIT, R.mipmap.lantaren_icon_dialog_user_info_mic_exit)
    /**
     * Rebuilt from scratch on each refresh by adding the five prebuilt beans above; the order of
     * the add calls is the display order: mic down, close or open mic, clear diamonds, mic exit.
     */
    private val roomOperates = arrayListOf<UserRoomOperateListBean>()
    // 自己或他人资料管理
    private val userOperateList: MutableList<UserOperateListBean> = mutableListOf(
        UserOperateListBean(UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_LIKE, R.mipmap.lantaren_icon_dialog_user_info_followed, getStringRes(R.string.lantaren_text_follow)),
        UserOperateListBean(UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_CHAT, R.mipmap.lantaren_icon_dialog_user_info_chat, getStringRes(R.string.lantaren_text_chat)),
        UserOperateListBean(UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_AT, R.mipmap.lantaren_icon_dialog_user_info_at, getStringRes(R.string.lantaren_text_at)),
        UserOperateListBean(UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_GIFT, R.mipmap.lantaren_icon_dialog_user_info_gift,getStringRes( R.string.lantaren_text_gift)),
    )

    /**
     * Copy of the mic seat the viewed user occupies, or null when they hold none; written by the
     * micList observer and read by refreshRoomOperates to decide the mic actions.
     */
    var micInfo: LantaRenInfoBean.MicInfo? = null

    /**
     * The helper is static and takes the dialog as a parameter, yet it still reaches the dialog's
     * private fields because a companion object shares its class's private scope.
     */
    companion object {
        /**
         * Rebuilds the room action row from scratch. The roomInfo flags give the viewer's role;
         * response.isOwner and response.isManager describe the viewed user. micInfo is non-null
         * only while the viewed user holds a mic. Call it only after the binding exists, since it
         * touches binding.labelList.
         */
        fun refreshRoomOperates(dialog: LantaRenCardDialog, response: LantaRenUserInfoResponse) {
            // Clearing first matters because both the roomInfo and userInfo observers call this,
            // possibly many times; without it the row would gain duplicate buttons.
            dialog.roomOperates.clear()
            // Another user's card. Example: an owner viewing a user on an open mic gets mic down,
            // close mic, clear diamonds and mic exit (4 columns); a manager viewing the owner on a
            // closed mic gets open mic and clear diamonds (2); a plain member gets nothing, and
            // the row is hidden.
            if (!dialog.isSelf) {
                if (dialog.micInfo != null) {
                    // An owner may remove anyone from a mic; a manager may do so only when the
                    // target is neither owner nor manager.
                    if (dialog.userInfoViewModel.roomInfo.value?.isOwner == true) {
                        dialog.roomOperates.add(dialog.micDownOperate)
                    } else if (dialog.userInfoViewModel.roomInfo.value?.isIdentityManager == true && !response.isOwner && !response.isManager) {
                        dialog.roomOperates.add(dialog.micDownOperate)
                    }
                    // The mute toggle shows the opposite of the seat's state: an open mic offers
                    // close, and a closed or null isOpen offers open. The target's role is not
                    // checked here.
                    if (dialog.userInfoViewModel.roomInfo.value?.isOwner == true || dialog.userInfoViewModel.roomInfo.value?.isIdentityManager == true) {
                        if (dialog.micInfo?.isOpen == true) {
                            dialog.roomOperates.add(dialog.closeWheatOperate)
                        } else {
                            dialog.roomOperates.add(dialog.openWheatOperate)
                        }
                    }
                }
                // Both branches add the same action, so clear diamonds appears for owners and
                // managers whatever the target's role or mic state.
                if (dialog.userInfoViewModel.roomInfo.value?.isOwner == true) {
                    dialog.roomOperates.add(dialog.clearDiamondsOperate)
                } else if (dialog.userInfoViewModel.roomInfo.value?.isIdentityManager == true) {
                    dialog.roomOperates.add(dialog.clearDiamondsOperate)
                }
                // Same role rule as mic down: owners always get it, and managers only against
                // users who are neither owner nor manager.
                if (dialog.userInfoViewModel.roomInfo.value?.isOwner == true) {
                    dialog.roomOperates.add(dialog.micExitOperate)
                } else if (dialog.userInfoViewModel.roomInfo.value?.isIdentityManager == true && !response.isOwner && !response.isManager) {
                    dialog.roomOperates.add(dialog.micExitOperate)
                }
            } else {
                // The viewer's own card: holding a mic always offers mic down; the mute toggle
                // needs owner or manager rights; clear diamonds and mic exit never appear for
                // oneself.
                if (dialog.micInfo != null) {
                    dialog.roomOperates.add(dialog.micDownOperate)
                }
                if (dialog.micInfo != null) {
                    if (dialog.userInfoViewModel.roomInfo.value?.isIdentityManager == true || dialog.userInfoViewModel.roomInfo.value?.isOwner == true) {
                        if (dialog.micInfo?.isOpen == true) {
                            dialog.roomOperates.add(dialog.closeWheatOperate)
                        } else {
                            dialog.roomOperates.add(dialog.openWheatOperate)
                        }
                    }
                }
            }
            // With no actions the whole row is hidden, so a plain member viewing someone else sees
            // no empty strip.
            if (dialog.roomOperates.isEmpty()) {
                dialog.binding.labelList.visibility = View.GONE
            } else {
                dialog.binding.labelList.visibility = View.VISIBLE
                // One span per action puts every button on a single row; for example, three
                // actions give three columns of one third of the width each.
                dialog.binding.labelList.layoutManager = GridLayoutManager(dialog.requireContext(), dialog.roomOperates.size)
                // The decoration is added again on every refresh, so old ones must go first;
                // otherwise spacing would pile up with each call.
                while (dialog.binding.labelList.itemDecorationCount > 0) {
                    dialog.binding.labelList.removeItemDecorationAt(0)
                }
                // Divider color is ARGB: alpha 0x33 (51/255, about 20%) over white. Spacing,
                // thickness and span count match the layout manager set just above.
                dialog.binding.labelList.addItemDecoration(
                    GridDividerDecoration(
                        spanCount = dialog.roomOperates.size,
                        spacing = 16,
                        thickness = 16,
                        inset = 0,
                        dividerColor = 0x33FFFFFF
                    )
                )

                // The adapter is reattached each time the row becomes visible, then given the
                // freshly built list.
                dialog.binding.labelList.setAdapter(dialog.userRoomOperateAdapter)
                dialog.userRoomOperateAdapter.setNewData(dialog.roomOperates)
            }
        }
    }

    /**
     * Builds RoomMemberBinding by hand: each child is found by id and cast to its widget type, and
     * a missing child stops the chain so the id can be reported. A child of the wrong type fails
     * the cast with a ClassCastException rather than the message below.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RoomMemberBinding {
        // Passing false for attachToRoot gives back the layout's own root, which the binding below
        // casts to ConstraintLayout.
        val view = inflater.inflate(R.layout.lantaren_dialog_user_card, container, false)
        // Each required child is looked up in turn; the first one missing is reported below
        var missingId = R.id.bv_voice_room_game_list
        // Because run is inline, return@run leaves only the block, and control falls to the throw
        // below. The plain return at the end returns from createViewBinding itself.
        run {
            val blurView = ViewBindings.findChildViewById(view, missingId) as BlurView3? ?: return@run
            missingId = R.id.fr_voice_room_card_cp
            // Found only to confirm it exists; the binding constructor does not take this view.
            ViewBindings.findChildViewById(view, missingId) as AspectRatioConstraintLayout? ?: return@run
            missingId = R.id.fr_voice_room_card_medals
            val medalsLayout = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.img_voice_room_card_cp_bg
            val cpBgImage = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.iv_voice_room_card_medals_tip
            // Presence check only; like the CP frame above, this view is not passed to the
            // binding.
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.iv_voice_room_tv_dialog_user_info_agency
            val agencyIcon = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.myAvatar
            val myAvatar = ViewBindings.findChildViewById(view, missingId) as LantaRenBaseMsgAvatar? ?: return@run
            missingId = R.id.nameplate_grid_view
            val nameplateGrid = ViewBindings.findChildViewById(view, missingId) as NameplateGridView? ?: return@run
            missingId = R.id.otherAvatar
            val otherAvatar = ViewBindings.findChildViewById(view, missingId) as LantaRenBaseMsgAvatar? ?: return@run
            missingId = R.id.pmv_vip_medal
            val vipMedal = ViewBindings.findChildViewById(view, missingId) as PlayMultiResourceView? ?: return@run
            missingId = R.id.pmv_voice_room_card_bg
            val cardBg = ViewBindings.findChildViewById(view, missingId) as PlayMultiResourceView? ?: return@run
            missingId = R.id.rv_user_mic_operate_list
            val micOperateList = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.rv_user_operate_list
            val operateList = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.rv_voice_room_car_medals_list
            val medalsList = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.svga_dialog_card_user_info
            val cardSvga = ViewBindings.findChildViewById(view, missingId) as SVGAImageView2? ?: return@run
            missingId = R.id.svga_voice_room_card_cp_anim
            val cpAnimSvga = ViewBindings.findChildViewById(view, missingId) as SVGAImageView2? ?: return@run
            missingId = R.id.tv_other_user_info_level
            val levelText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.userAvatar
            val userAvatar = ViewBindings.findChildViewById(view, missingId) as LantaRenBaseMsgAvatar? ?: return@run
            missingId = R.id.view
            val dividerView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.view_voice_room_card_bottom_bg
            val bottomBg = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.view_voice_room_card_cp_top
            val cpTop = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.voice_room_iv_dialog_room_info_cp
            val cpIcon = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.voice_room_iv_dialog_room_info_more
            val moreIcon = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.voice_room_iv_dialog_user_info_medal
            val medalView = ViewBindings.findChildViewById(view, missingId) as LantaRenUserMedalView? ?: return@run
            missingId = R.id.voice_room_iv_dialog_user_info_region
            val regionIcon = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.voice_room_tv_dialog_user_info_age
            val ageView = ViewBindings.findChildViewById(view, missingId) as GenderAgeView? ?: return@run
            missingId = R.id.voice_room_tv_dialog_user_info_agency
            val agencyText = ViewBindings.findChildViewById(view, missingId) as MarqueeTextView? ?: return@run
            missingId = R.id.voice_room_tv_dialog_user_info_cute_id
            val userIdView = ViewBindings.findChildViewById(view, missingId) as UserIdView? ?: return@run
            missingId = R.id.voice_room_tv_dialog_user_info_nickname
            val nicknameText = ViewBindings.findChildViewById(view, missingId) as GradientMarqueeTextView? ?: return@run
            missingId = R.id.voice_room_tv_dialog_user_info_region
            val regionText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            // Arguments are positional and must match RoomMemberBinding's parameter order;
            // swapping two views of the same type (the three LantaRenBaseMsgAvatar or the three
            // RecyclerView) would still compile but wire the wrong widgets.
            return RoomMemberBinding(
                view as ConstraintLayout,
                blurView, medalsLayout, cpBgImage, agencyIcon, myAvatar,
                nameplateGrid, otherAvatar, vipMedal, cardBg, micOperateList,
                operateList, medalsList, cardSvga, cpAnimSvga, levelText,
                userAvatar, dividerView, bottomBg, cpTop, cpIcon,
                moreIcon, medalView, regionIcon, ageView, agencyText,
                userIdView, nicknameText, regionText
            )
        }
        // Reached only when a lookup returned null; missingId then holds that id, and
        // getResourceName turns it into the "package:type/name" form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        // The blur is drawn from the activity's content view behind the card at radius 20f, with a
        // #99000000 overlay (black at 0x99, about 60% alpha); the userInfo observer can later
        // replace the overlay color.
        activity?.window?.decorView?.let {
            val contentView: ViewGroup = it.findViewById(android.R.id.content)
            binding.blurImg.setOverlayColor(
                Color.parseColor("#99000000"))
            binding.blurImg.setupBlur(contentView, 20f)
        }
        // Null when there are no arguments or no "userId" key.
        val userID = arguments?.getString("userId")
        // Only an empty string triggers this; a null userID makes the check false, so the card
        // does not dismiss here.
        if (userID?.isEmpty() == true) {
            dismissAllowingStateLoss()
        }
        // The id is stored before the roomId observer is registered, so any fetch it triggers
        // already sees the id.
        userInfoViewModel.userId.value = userID
        // Each non-null roomId emission starts another getUserInfo call; null values are ignored.
        userInfoViewModel.roomId.observe(this) {
            if (it != null)
                userInfoViewModel.getUserInfo()
        }
        binding.labelList2.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.labelList2.adapter = cardMedalsAdapter
        // Kotlin == compares values and handles nulls, so a null argument matches only when the
        // logged-in id is also null.
        isSelf = userID == UserBean.getUserBean()?.getId()
        if (isSelf) {
            // Own card: the follow/chat row is removed, and vrCidBg becomes INVISIBLE rather than
            // GONE, so it still holds its place in the layout.
            binding.labelList1.visibility = View.GONE
            binding.vrCidBg.visibility = View.INVISIBLE
        } else {
            binding.labelList1.visibility = View.VISIBLE
            binding.vrCidBg.visibility = View.VISIBLE
            // Four columns match the four entries in userOperateList, so the actions fill exactly
            // one row.
            binding.labelList1.layoutManager = GridLayoutManager(requireContext(), 4)
            binding.labelList1.adapter = userOperateAdapter
        }
        // The clicked medal is not used: every slot opens the intimacy medal page for the card's
        // user id.
        cardMedalsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = cardMedalsAdapter.getItem(position)
                    RouterHelper.navigation(RouterManager.intimacyMedal){
                        withString("userId",userID)
                    }
                }
            })
        // 底部蒙层
        binding.container.setOnClickListener { }
        // 房间操作按钮监听
        userRoomOperateAdapter.setOnItemClickListener(LantaRenCardClickListener2(this, 1))

        // Clicks do nothing until userInfo has loaded; each action is chosen by the tapped item's
        // current typeEnum, which the follow observers can change on item 0.
        userOperateAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = userOperateAdapter.getItem(position)
                    userInfoViewModel.userInfo.value?.let { userInfo ->
                        item?.let {
                            when (it.typeEnum) {
                                UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_AT -> { // @
                                    // postValue hands the nickname (empty if null) to the room
                                    // screen, which receives it on the main thread after the card
                                    // dismisses.
                                    roomViewModel.sendMsgAt.postValue(userInfo.nicknameValue ?: "")
                                    dismissAllowingStateLoss()
                                }
                                UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_CHAT -> { // 私信

                                    // Both token and account id must be present; the bare return
                                    // exits onItemClick, so the card stays open when either is
                                    // missing.
                                    val token = TokenManager.getToken()
                                    val accountId = userInfo.id

                                    if (token == null || accountId == null) return

                                    val parentFragmentManager = parentFragmentManager
                                    // The chat dialog is shown on the card's
                                    // parentFragmentManager, not the card's own child manager, so
                                    // it stays up after the card dismisses on the next line.
                                    callBackWithString(RouterManager.chatDialog,"chat_account", accountId.addImAccountPrefix(),RouteKey.nickname,userInfo.nicknameValue)
                                    .navigation<DialogFragment>().show(parentFragmentManager, "chatDialog")
                                    dismissAllowingStateLoss()
                                }

                                // The LIKE entry is the one shown when the user is already
                                // followed (tip lantaren_text_followed); tapping it calls
                                // likeUser.
                                UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_LIKE -> {
                                    userInfoViewModel.likeUser()
                                }

                                // The UN_LIKE entry is shown when the user is not followed; it
                                // passes the current followed flag to setLikeOrUnLike.
                                UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_UN_LIKE -> {
                                    userInfoViewModel.setLikeOrUnLike(userInfo.followedValue == true)
                                }
                                UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_GIFT -> {
                                    // blurBg is set before showGiftDialog, so the room screen has
                                    // the blur flag when the gift request arrives; the card then
                                    // closes.
                                    roomViewModel.blurBg.value = true
                                    roomViewModel.showGiftDialog.value = userInfo.id
                                    dismissAllowingStateLoss()
                                }
                            }
                        }
                    }
                }
            })

        // Opens the user's detail page when the id is non-empty, then closes the card.
        binding.vrAvatarDecor.click {
            val userId = userInfoViewModel.userId.value
            if (TextUtils.isEmpty(userId)) {
                return@click
            }
            parentFragmentManager.let {
                RouterManager.openUserDetail(userId)
            }
            dismissAllowingStateLoss()
        }
        // Ignored until userInfo has loaded; it opens the intimacy dialog for the card's user and
        // leaves the card open.
        binding.vrAvatar.setOnClickListener {
            val userInfo = userInfoViewModel.userInfo.value ?: return@setOnClickListener
            userInfoViewModel.userId.value?.let { it1 ->
                RouterHelper.navigation(RouterManager.intimacyDialog) {
                    withString("userId", it1)
                }
            }
        }

        binding.vrCidBg.click {
            // The owner (and a CP user) gets the more-actions dialog from this button, everyone else
            // the report dialog with its reasons (the arguments below are not the ones it reads).
            REPORT_OR_MORE_CLICK_LISTENER(this)(it)
            return@click
            val userOwnerInfo = ModelMall.getInstance().userOwnerInfo
            userInfoViewModel.userId.value?.let { it1 ->
                roomViewModel.roomInfo.value?.roomId?.let { it2 ->
                    RouterHelper.navigation(RouterManager.dialogReport) {
                        withString(RouteKey.EXTRA_ROOM_ID, it2)
                        withString(RouteKey.EXTRA_TARGET_ROOM_ID, it1)
                        withInt("type", 2)
                        if (userOwnerInfo != null) {
                            withString("reporterId", userOwnerInfo.uid)
                        }
                    }
                }
            }
        }

        // Active only when the CP info carries a partner id; it opens the CP relationship page for
        // that partner, not for the card's user.
        binding.iv5.setOnClickListener {
            val userInfo = userInfoViewModel.userInfo.value ?: return@setOnClickListener
            userInfoViewModel.userInfo.value?.cpStateInfoValue?.cpUserIdValue?.let { cpId ->
                RouterHelper.navigation(RouterManager.cpRelationship) {
                    withString("userId", cpId)
                }
            }
        }

        // The CP background image uses the same rule as the partner avatar above.
        binding.imgAvatarDecor.setOnClickListener {
            val userInfo = userInfoViewModel.userInfo.value ?: return@setOnClickListener
            userInfoViewModel.userInfo.value?.cpStateInfoValue?.cpUserIdValue?.let { cpId ->
                RouterHelper.navigation(RouterManager.cpRelationship) {
                    withString("userId", cpId)
                }
            }
        }

        // Uses roomViewModel's roomInfo, whereas the action row uses userInfoViewModel's roomInfo;
        // owners and managers see the "more" icon, and everyone else the report icon.
        roomViewModel.roomInfo.observe(this) {
            if (it.isOwner || it.isIdentityManager) {
                binding.vrCidBg.setImageResource(R.mipmap.lantaren_icon_dialog_user_info_more)
            } else {
                binding.vrCidBg.setImageResource(R.mipmap.lantaren_icon_room_info_report_white)
            }
        }

        // Keeps a copy of the seat whose user id matches the argument, or null when none does;
        // this alone does not redraw the action row, which picks the new micInfo up on the next
        // roomInfo or userInfo emission.
        micViewModel.micList.observe(this) {
            micInfo = it.find { micInfo -> micInfo.user?.id == userID }?.copy()
        }

        // Each mutual-follow result opens the mutual follow dialog with both avatars and the other
        // user's name, hosted by the card's parent fragment manager.
        userInfoViewModel.likeInfo.observe(this) {
            if (it?.isMutualFollow == true) {
                userID?.let { userId ->
                    val parentFragmentManager = parentFragmentManager
                    val mutualFollowDialog = ScreenHelpers.routeWithStrings(
                        "/module_chat/dialog/mutualFollow",
                        "otherUserId", userId,
                        "myAvatar", UserBean.getUserBean()?.getAvatar()
                    ).withString("otherAvatar", userInfoViewModel.userInfo.value?.avatar.resolveUrl())
                        .withString("otherUserName", userInfoViewModel.userInfo.value?.nicknameValue)
                        .navigation() as DialogFragment
                    mutualFollowDialog.show(parentFragmentManager, null)
                }
            }
        }
        // A one-shot flag: item 0 is flipped, then the flag is reset to false; the resulting false
        // emission is ignored by the check. Example: item 0 is UN_LIKE (value 2, not followed), so
        // it becomes LIKE with the followed icon and tip.
        userInfoViewModel.liked.observe(this) {
            if (it == true) {
                if (userOperateList[0].typeEnum.value == 2) {
                    userOperateList[0].typeEnum = UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_LIKE
                    userOperateList[0].src = R.mipmap.lantaren_icon_dialog_user_info_follow
                    userOperateList[0].tip = getStringRes(R.string.lantaren_text_followed)
                } else {
                    userOperateList[0].typeEnum = UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_UN_LIKE
                    userOperateList[0].src = R.mipmap.lantaren_icon_dialog_user_info_followed
                    userOperateList[0].tip = getStringRes(R.string.lantaren_text_follow)
                }
                // Only the follow button is redrawn; the other three entries are untouched.
                userOperateAdapter.notifyItemChanged(0)
                userInfoViewModel.liked.value = false
            }
        }

        // A change in the viewer's role rebuilds the action row against the latest userInfo;
        // before userInfo loads this does nothing.
        userInfoViewModel.roomInfo.observe(this) { response ->
            userInfoViewModel.userInfo.value?.let { refreshRoomOperates(this, it) }
        }

        // Main fill step: it runs on every userInfo emission, so every view is set again from the
        // newest response.
        userInfoViewModel.userInfo.observe(this) { response ->
            if (response == null) return@observe
            refreshRoomOperates(this, response)
            // 勋章
            var medalList: List<String?> = (response.medalsValue ?: emptyList()).take(5)
            // Always exactly five slots. Example: 2 medals give [a, b, null, null, null], and 7
            // medals keep the first 5; the adapter leaves a null slot's icon unloaded.
            if (medalList.size < 5) medalList = medalList + List(5 - medalList.size) { null }
            cardMedalsAdapter.setNewData(medalList)
            // 是否关注
            val isFollow = (response.followedValue == true)
            // The enum follows the state inversely: followed maps to LIKE with the "followed" tip,
            // and not followed maps to UN_LIKE with the "follow" tip. The liked observer relies on
            // this mapping.
            if (isFollow) {
                userOperateList[0].typeEnum = UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_LIKE
                userOperateList[0].src = R.mipmap.lantaren_icon_dialog_user_info_follow
                userOperateList[0].tip = getStringRes(R.string.lantaren_text_followed)
            } else {
                userOperateList[0].typeEnum = UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_UN_LIKE
                userOperateList[0].src = R.mipmap.lantaren_icon_dialog_user_info_followed
                userOperateList[0].tip = getStringRes(R.string.lantaren_text_follow)
            }
            // The same mutable list is handed over every time, so the in-place edits above and in
            // the liked observer act on the rows this adapter renders.
            userOperateAdapter.setNewData(userOperateList)
            // 头像
            binding.vrAvatar.showAvatar(response.avatar, response.headWearUrlValue, response.headWearUrlCustomizedValue, response.nicknameValue, null)
            (binding.vrAvatar.findViewById<View>(R.id.avatar)).isClickable = false

            // Replaces the initial #99000000 overlay; Color.parseColor accepts #RRGGBB or
            // #AARRGGBB and throws IllegalArgumentException on other strings.
            response.cardBgColorValueValue?.let {
                binding.blurImg.setOverlayColor(Color.parseColor(it))
            }

            // With no head animation, the resource is cleared and view2 hidden, so nothing from an
            // earlier response lingers; otherwise the resolved URL is loaded and view2 shown.
            if (response.cardAnimalHeadUrlValue.isNullOrEmpty()) {
                binding.ivPlayResource1.clearResource()
                binding.view2.visibility = View.GONE
            } else {
                PlayMultiResourceView.loadResource(binding.ivPlayResource1,response.cardAnimalHeadUrlValue.resolveUrl())
                binding.view2.visibility = View.VISIBLE
            }
            // The mark URL is passed as received, without resolveUrl, unlike the head animation
            // above.
            PlayMultiResourceView.loadResource(binding.ivPlayResource, response.cardAnimalHeadMarkUrlValue)

            // cardScreenTypeValue picks the loader: SVGA goes through loadUrl, and anything else
            // is loaded as a static image.
            response.cardScreenUrlValue?.let {
                if (response.cardScreenTypeValue.isSvga()) {
                    binding.roomMemberContice.loadUrl(it)
                } else {
                    binding.roomMemberContice.loadImage(it)
                }
            }

            // Visibility follows whether a non-empty guild role logo exists; the logo is loaded as
            // a nine-patch image.
            binding.imgAvatarImage.setGone(!response.guildRoleLogoValue.isNullOrEmpty())
            response.guildRoleLogoValue?.takeIf { it.isNotEmpty() }?.let {
                loadNinePatchImage(binding.imgAvatarImage, response.guildRoleLogoValue, false, false)
            }

            //公会冠名
            binding.vrNickname.setGone(!response.guildRoleLogoValue.isNullOrEmpty())
            // The guild name is shown under the same condition as the role logo, not on its own
            // presence.
            response.guildRoleLogoValue?.takeIf { it.isNotEmpty() }?.let {
                binding.vrNickname.text=response.guildNameValue
            }

            binding.vrUserName.text = response.nicknameValue
            // The name's gradient follows the VIP level, falling back to white; a missing level is
            // passed as an empty string.
            binding.vrUserName.setGradientTextColor(response.vipLevelValue ?: "", R.color.color_white
            )
            // The id widget gets the beauty id text, the plain id and the cute id together.
            binding.vrUid.setUserId(UserIdView.UserIdBean(response.beautyIdText, response.id, response.cuteIdValue))

            // The flag is chosen from the region, with an empty string when the region is null; it
            // is drawn with a corner radius of 4.0f.
            binding.vrMicStatus.loadRoundedResourceImageDefault(FlagResolver.getFlagId(requireContext(), response.regionValue ?: ""), 4.0f)
            // The country code is preferred, then the region; uppercasing with Locale.ROOT keeps
            // letters such as "i" from taking a locale-specific form.
            binding.vrUserText.text = (response.countryCodeValue ?: response.regionValue)?.uppercase(Locale.ROOT)
            binding.vrNameAndGenderAge.setAge(response.ageValue)
            binding.vrNameAndGenderAge.setGender(response.genderValue)

            // Medal order is the VIP level icon first, then each level picture in response order.
            val medalViewBeanList = arrayListOf<LantaRenUserMedalView.MedalViewBean>()
            response.vipLevelUrlValue?.let {
                medalViewBeanList.add(LantaRenUserMedalView.MedalViewBean(picUrl = it, view = null))
            }
            response.levelPicListValue?.forEach {
                medalViewBeanList.add(LantaRenUserMedalView.MedalViewBean(picUrl = it, view = null))
            }
            binding.vrMedal.setMedals(medalViewBeanList, emptyMap())
            // Nameplate images and their texts are passed as two separate lists.
            binding.iv4.setNameplates(
                response.nameplateListValue,
                response.nameplateTextListValue
            )

            // The CP section updates only when cpStateInfo is present. Its views are reset first,
            // so a partner or image from an earlier response does not remain when a field is now
            // missing.
            response.cpStateInfoValue?.let { cpStateInfo ->
                binding.iv1.reset()
                binding.iv5.reset()
                binding.roomMemberWearTheCar.setImageDrawable(null)
                binding.imgAvatarDecor.setImageDrawable(null)
                binding.iv1.showAvatar(
                    cpStateInfo.userAvatarValue,
                    cpStateInfo.headWearUrlValue,
                    cpStateInfo.headWearUrlCustomizedValue,
                    cpStateInfo.userNicknameValue,
                    null
                )
                cpStateInfo.loveUrlValue?.let {
                    binding.roomMemberWearTheCar.loadUrl(it)
                }
                cpStateInfo.cpBgImageValue?.let {
                    binding.imgAvatarDecor.loadImage(it)
                }
                // Only the exact string "YES" counts as coupled: the day count is formatted into
                // text_fall_in_love and the partner avatar shown. Any other value shows the
                // waiting text and a default avatar.
                if (cpStateInfo.cpStatusValue == "YES") {
                    binding.textView3.text = " ${String.format(getString(R.string.text_fall_in_love), cpStateInfo.cpDaysValue)} "
                    binding.iv5.showAvatar(
                        cpStateInfo.cpUserAvatarValue,
                        cpStateInfo.cpHeadWearUrlValue,
                        cpStateInfo.cpHeadWearUrlCustomizedValue,
                        cpStateInfo.cpUserNicknameValue,
                        null
                    )
                } else {
                    binding.textView3.text = " ${getString(R.string.text_waiting_for_love)} "
                    binding.iv5.setAvatarRes(R.mipmap.icon_user_info_cp_avatar)
                }
            }
        }
    }

    /**
     * Fields are var because item 0 of userOperateList is edited in place as the follow state
     * changes; type defaults to "PNG" and is not read in this file.
     */
    data class UserOperateListBean(
        @SerializedName("typeEnum")
        var typeEnum: UserCardOperateEnum,
        @SerializedName("src")
        var src: Int,
        @SerializedName("tip")
        var tip: String,
        @SerializedName("type")
        var type: String = "PNG"
    ) {
        /**
         * The liked observer tests value == 2, which is UN_LIKE, so these numbers must stay in
         * step with that check.
         */
        enum class UserCardOperateEnum(val value: Int) {
            USER_CARD_OPERATE_LIKE(1),

            USER_CARD_OPERATE_UN_LIKE(2),

            USER_CARD_OPERATE_AT(3),

            USER_CARD_OPERATE_CHAT(4),

            USER_CARD_OPERATE_GIFT(5)
            ;
            /** [value] under the name the card's click listener reads. */
            val type get() = value
        }

        /** [typeEnum] under the name the card's click listener reads. */
        val operateItem get() = typeEnum
    }

    /**
     * Room action entries are immutable; refreshRoomOperates reuses the same five instances on
     * every rebuild.
     */
    data class UserRoomOperateListBean(
        @SerializedName("typeEnum")
        val typeEnum: UserCardRoomOperateEnum,
        @SerializedName("src")
        val src: Int,
    ) {
        /**
         * Each entry maps to one of the five beans prebuilt at the top of the dialog.
         */
        enum class UserCardRoomOperateEnum(val value: Int) {
            USER_CARD_ROOM_OPERATE_MIC_DOWN(1),  // 踢下麦
            USER_CARD_ROOM_OPERATE_CLOSE_WHEAT(2),  //闭麦
            USER_CARD_ROOM_OPERATE_OPEN_WHEAT(3), //开麦
            USER_CARD_ROOM_OPERATE_CLEAR_DIAMONDS(4), //清空萌豆
            USER_CARD_ROOM_OPERATE_MIC_EXIT(5),  //踢出房间

            ;
            /** [value] under the name the card's click listener reads. */
            val type get() = value
        }

        /** [typeEnum] under the name the card's click listener reads. */
        val operate get() = typeEnum
    }

    /**
     * 房间用户卡片操作按钮
     */
    class UserOperateRoomListAdapter : BaseBindingAdapter<UserRoomOperateListBean, ImageOnlyBinding>() {
        /** The rows, under the name the card's click listener reads. */
        val items: List<UserRoomOperateListBean> get() = data

        /**
         * The row is a single icon; a missing icon view throws with the resource name, as
         * createViewBinding does.
         */
        override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ImageOnlyBinding {
            val view = inflater.inflate(R.layout.voice_room_item_user_room_card_operate, parent, false)
            val iconView = ViewBindings.findChildViewById(view, R.id.iv_voice_room_item_user_room_card_operate) as ImageView?
            if (iconView == null) {
                val resourceName = view.resources.getResourceName(R.id.iv_voice_room_item_user_room_card_operate)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            return ImageOnlyBinding(view as ConstraintLayout, iconView)
        }

        /**
         * A null item leaves whatever icon the recycled row already had.
         */
        override fun convert(helper: ViewBindingHolder<ImageOnlyBinding>, item: UserRoomOperateListBean?) {
            item?.let {
                helper.binding.iconView.setImageResource(it.src)
            }
        }
    }

    /**
     * 用户卡片操作按钮
     */
    class UserOperateListAdapter : BaseBindingAdapter<UserOperateListBean, SvgaMarqueeBinding>() {
        /** The rows, under the name the card's click listener reads. */
        val items: List<UserOperateListBean> get() = data

        /**
         * Same lookup chain as createViewBinding: missingId names the first child not found.
         */
        override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): SvgaMarqueeBinding {
            val view = inflater.inflate(R.layout.lantaren_item_user_card_operater, parent, false)
            var missingId = R.id.iv_voice_room_user_card_operate
            run {
                val svgaImage = ViewBindings.findChildViewById(view, missingId) as SVGAImageView? ?: return@run
                missingId = R.id.voice_room_tv_dialog_user_info_follow_tip
                val marqueeText = ViewBindings.findChildViewById(view, missingId) as MarqueeTextView? ?: return@run
                return SvgaMarqueeBinding(view as ConstraintLayout, svgaImage, marqueeText)
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * The tip is set even for a null item, which clears the text of a recycled row.
         */
        override fun convert(helper: ViewBindingHolder<SvgaMarqueeBinding>, item: UserOperateListBean?) {
            item?.let {
                helper.binding.svgaImage.setImageResource(it.src)
            }
            helper.binding.tvMarquee.text = item?.tip
        }
    }

    fun isMatchParentWidth(): Boolean? = true

    /**
     * Anchors the card to the bottom edge of the screen.
     */
    override fun getGravity() = Gravity.BOTTOM

    /**
     * A dim amount of 0 removes the window dim, so only the card's own blurred overlay darkens
     * what lies behind it.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // attrs is null when there is no dialog or window; the following lines then change
        // nothing.
        val attrs = if (dialog != null && window != null) window.attributes else null
        attrs?.dimAmount = 0f
        this.dialog?.window?.attributes = attrs
    }

    /**
     * 用户卡片勋章
     */
    class CardMedalsAdapter : BaseBindingAdapter<String?, AvatarBinding>() {
        /**
         * The background image is only checked for presence; the binding keeps just the icon.
         */
        override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): AvatarBinding {
            val view = inflater.inflate(R.layout.item_voice_room_card_medals, parent, false)
            var missingId = R.id.iv_card_medals_bg
            run {
                ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
                missingId = R.id.iv_card_medals_icon
                val iconImage = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
                return AvatarBinding(view as ConstraintLayout, iconImage)
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * Null or empty slots from the five-slot padding skip loading, so only the background
         * shows.
         */
        override fun convert(helper: ViewBindingHolder<AvatarBinding>, item: String?) {

            if (item?.isNotEmpty() == true) {
                helper.binding.iconImage.loadImage(item)
            }
        }
    }

    /**
     * Both play-resource views are cleared before super.onDestroyView(), while binding still
     * refers to live views.
     */
    override fun onDestroyView() {
        binding.ivPlayResource1.clearResource()
        binding.ivPlayResource.clearResource()
        super.onDestroyView()
    }
}
