/*
 * Builds a bottom-anchored room-info dialog that shows the room's cover, name, formatted id and
 * announcement above a four-column grid of function items. createBinding inflates the layout and
 * checks every required child view before bindData runs. bindData then sets up a blurred
 * background and fills the grid with items, but only for owners and managers. It also registers
 * observers on the activity-scoped view model's roomInfo, roomState and followStatus, which keep
 * the text, follow state and item icons current by notifying only the rows whose icon actually
 * changed. Item clicks come back through Callback and either toggle room switches, open other
 * dialogs or routes, or send a request, and most branches finish by dismissing this dialog.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.LantaRenUserListBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.resolveUrl
import com.example.common.utils.AppUtils.showDialogSafely
import com.example.common.widget.BlurView3
import com.example.common.widget.MarqueeTextView
import com.emicaluclator.loancalculations.R
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.SeatsType
import com.lantaren.ui.adapter.lantaRenInfoV2.LantaRenFactory
import com.lantaren.ui.adapter.lantaRenInfoV2.LantaRenInfoAdapter
import com.lantaren.ui.dialog.MicBaseRigDialog
import com.lantaren.ui.dialog.pk.LantaRenPkReadDialog
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseTipDialog
import androidx.viewbinding.ViewBindings

class RoomInfoV2Dialog : BaseDialogFragment<LantaRenUserListBinding>() {

    /**
     * activityViewModels scopes this view model to the hosting activity, so room info, room state
     * and follow status are shared with the activity rather than owned by this dialog.
     */
    val viewModel: LantaRenViewModel by activityViewModels()
    /**
     * Stays null until the first PK click in a PK-type room. It is then built once, given its
     * ClosePkCallback, and reused on later clicks.
     */
    @JvmField var closePkDialog: BaseTipDialog? = null

    /**
     * Created on first use, so both grid layout managers built in bindData share this one
     * instance.
     */
    private val lantaRenSpanSizeLookup by lazy {
        RoomInfoSpanSizeLookup(this)
    }

    /**
     * Its items list is replaced once in bindData, and the roomInfo and roomState observers then
     * mutate entries in place by index.
     */
    val lantaRenAdapter by lazy { LantaRenInfoAdapter() }

    /**
     * Hand-written binding: each required view is looked up in a fixed order, and id is advanced
     * before each lookup. When a lookup fails, id therefore names the first missing view. For
     * example, if iv_room_info_cover is absent, id holds that resource when control falls out of
     * the nesting, and the exception reports it.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LantaRenUserListBinding {
        // The view is inflated with a null root and attachToRoot false, so the container argument
        // is never used.
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_room_info_v2, null, false)
        var id = R.id.bv_voice_room_gift
        val blurView = ViewBindings.findChildViewById(view, R.id.bv_voice_room_gift) as BlurView3?
        if (blurView != null) {
            id = R.id.iv_room_info_cover
            val ivRoomInfoCover = ViewBindings.findChildViewById(view, R.id.iv_room_info_cover) as ImageView?
            if (ivRoomInfoCover != null) {
                id = R.id.iv_voice_room_report
                val badgeImage = ViewBindings.findChildViewById(view, R.id.iv_voice_room_report) as ImageView?
                if (badgeImage != null) {
                    id = R.id.rv_voice_room_others_list
                    val listView = ViewBindings.findChildViewById(view, R.id.rv_voice_room_others_list) as RecyclerView?
                    if (listView != null) {
                        id = R.id.tv_quick_memu
                        val nameText = ViewBindings.findChildViewById(view, R.id.tv_quick_memu) as TextView?
                        if (nameText != null) {
                            id = R.id.tv_voice_room_info_follow
                            val flagImage = ViewBindings.findChildViewById(view, R.id.tv_voice_room_info_follow) as ImageView?
                            if (flagImage != null) {
                                id = R.id.tv_voice_room_info_id
                                val levelText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_info_id) as TextView?
                                if (levelText != null) {
                                    id = R.id.tv_voice_room_info_nike
                                    val marqueeText =
                                        ViewBindings.findChildViewById(view, R.id.tv_voice_room_info_nike) as MarqueeTextView?
                                    if (marqueeText != null) {
                                        id = R.id.tv_voice_room_info_notice
                                        val tipText =
                                            ViewBindings.findChildViewById(view, R.id.tv_voice_room_info_notice) as TextView?
                                        if (tipText != null) {
                                            id = R.id.tv_voice_room_info_notice_tip
                                            // This view only has to exist; it is not passed to the
                                            // binding.
                                            if ((ViewBindings.findChildViewById(view, R.id.tv_voice_room_info_notice_tip) as TextView?) != null) {
                                                // The root is cast to ConstraintLayout and nine
                                                // child views are passed in lookup order, so the
                                                // constructor argument order must match the
                                                // binding's declaration.
                                                return LantaRenUserListBinding(
                                                    view as ConstraintLayout, blurView, ivRoomInfoCover, badgeImage,
                                                    listView, nameText, flagImage, levelText, marqueeText, tipText
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName yields the
        // package:type/entry form used in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Order matters here: the adapter's items are assigned before the observers that walk
     * lantaRenAdapter.items are registered.
     */
    override fun bindData() {
        // 设置模糊背景（传入 ViewGroup）
        val decorView = requireActivity().window.decorView
        // as? yields null when the content view is not a ViewGroup, and the blur setup is then
        // skipped.
        val contentView = decorView.findViewById<View>(android.R.id.content) as? ViewGroup
        if (contentView != null) {
            mBinding.blurView.setupBlur(contentView, 20f)
        }

        // This reads the current value once, so flagImage visibility is fixed at bind time; the
        // later roomInfo observer changes only its selected state.
        val roomInfo = viewModel.roomInfo.value
        if (roomInfo?.isOwner == true) {
            ViewUtils.setGone(mBinding.flagImage, false)
        } else {
            ViewUtils.setGone(mBinding.flagImage, true)
        }

        // 设置 GridLayoutManager，显式限制列数
        val layoutManager = object : GridLayoutManager(requireContext(), 4) {}.apply {
            // Uses the shared lazy lookup, so its span sizes match those of the manager installed
            // again further below.
            spanSizeLookup = this@RoomInfoV2Dialog.lantaRenSpanSizeLookup
        }
        // This manager is replaced a few lines later in the same call, when listView.apply sets a
        // new GridLayoutManager.
        mBinding.listView.layoutManager = layoutManager
        mBinding.listView.adapter = lantaRenAdapter

        // A null room info fails both checks below, so the list stays empty.
        val roomInfo2 = viewModel.roomInfo.value
        val roomState = viewModel.roomState.value
        val listItems = arrayListOf<LantaRenFactory.LantaRenItemBean>()

        //自己房间或者房管能程看见
        if (roomInfo2?.isOwner == true || roomInfo2?.isIdentityManager == true) {
            //房间音效
            listItems.add(LantaRenFactory.LantaRenItemBean().apply {
                // Each bean is cleared of badge, subtitle and extra before its visible fields are
                // set, so no leftover values show.
                clearBadge()
                icon = R.mipmap.lantaren_icon_func_sound
                clearSubtitle()
                title = getStringRes(R.string.lantaren_text_lantaren_func_soud)
                clearExtra()
                type = LantaRenFactory.LantaRenEnum.SOUND
                tag = "end"
            })
            //房间设置
            listItems.add(LantaRenFactory.LantaRenItemBean().apply {
                clearBadge()
                icon = R.mipmap.lantaren_icon_func_room_set
                clearSubtitle()
                title = getStringRes(R.string.text_settings)
                clearExtra()
                type = LantaRenFactory.LantaRenEnum.ROOM_SET
                tag = "start"
            })
        }

        // The whole list is swapped, so a full refresh is used. Owners and managers get two rows,
        // SOUND then ROOM_SET; everyone else gets an empty list.
        lantaRenAdapter.items = listItems
        lantaRenAdapter.notifyDataSetChanged()

        // 设置 RecyclerView 优化配置
        mBinding.listView.setHasFixedSize(false)
        // Installs a second four-column manager, adds a spacing decoration each time bindData
        // runs, and posts a runnable that runs from the view's message queue after bindData
        // returns.
        mBinding.listView.apply {
            // 使用 GridLayoutManager 并显式设置列数
            this.layoutManager = object : GridLayoutManager(context, 4) {}.apply {
                spanSizeLookup = this@RoomInfoV2Dialog.lantaRenSpanSizeLookup
            }

            // 添加自定义 item decoration 来控制间距
            addItemDecoration(LantaRenItemSpacing())

            // 延迟到布局之后执行
            post(AdjustItemWidthRunnable(this))
        }

        // The list and its header get the same flag: true with one or more items. For example, a
        // plain member has 0 items, so false is passed for both.
        ViewUtils.setGone(mBinding.listView, listItems.size > 0)
        ViewUtils.setGone(mBinding.nameText, listItems.size > 0)


        // LiveData delivers any current value on registration, so the header fills at once if
        // roomInfo is already set. A null roomInfo sets null text.
        viewModel.roomInfo.observe(this) { roomInfo ->
            // 图片
            mBinding.avatarImage.loadRoundedImage(roomInfo?.cover.resolveUrl(), 8f)
            // 房间名
            mBinding.marqueeText.text = roomInfo?.roomName
            // 房间id
            val levelFormat = getStringRes(R.string.lantaren_text_id_format)
            // The format string comes from resources, with roomCuteId as its only argument.
            mBinding.levelText.text = levelFormat.format(roomInfo?.roomCuteId)
            //房间公告
            mBinding.tipText.text = roomInfo?.roomAnnouncement
        }

        // The adapter hands back the clicked bean and null is ignored. Any branch that does not
        // return early falls through to the dismiss at the end.
        lantaRenAdapter.dialog = Callback {
            if (it == null) return@Callback
            when (it.type) {
                // 房间密码选项
                LantaRenFactory.LantaRenEnum.MIC_RIG -> {

                    // The two string ids act both as menu labels and as the keys matched in the
                    // selection lambda below.
                    val mDialogData = arrayListOf<Int>(
                        R.string.lantaren_text_room_change_password,
                        R.string.lantaren_text_room_unlock_room
                    )
                    // context is null once the fragment is detached, in which case no menu is
                    // shown.
                    if (context != null) {
                        // Captured before the lambda so the password dialog later opens on the
                        // parent manager, not on this dialog's own.
                        val fragmentManager = parentFragmentManager
                        val micBaseRigDialog =
                            MicBaseRigDialog(mDialogData) { data ->
                                    val single = when (data) {
                                        //修改房间密码
                                        R.string.lantaren_text_room_change_password -> {
                                            showPassword(fragmentManager)
                                            true
                                        }
                                        //解锁房间
                                        R.string.lantaren_text_room_unlock_room -> {
                                            viewModel.unsetPassword()
                                            true
                                        }
                                        else -> {
                                            false
                                        }
                                    }
                                    // An unrecognised id leaves the dialog open; either known
                                    // option runs its action and then dismisses.
                                    if (!single) return@MicBaseRigDialog

                                    dismissAllowingStateLoss()
                            }
                        // Shown on the parent manager, so it does not depend on this dialog, which
                        // is dismissed at the end of the callback.
                        micBaseRigDialog.show(parentFragmentManager, "MicBaseRigDialog")
                    }
                }

                LantaRenFactory.LantaRenEnum.ROOM_PASSWORD -> {
                    // Opens the password dialog, then falls through to the dismiss at the end.
                    showPassword(parentFragmentManager)
                }
                //声音
                LantaRenFactory.LantaRenEnum.SOUND -> {
                    // Audio is enabled when muted is not true. A null state counts as not
                    // muted, so it passes true.
                    viewModel.setRtcAudioEnabled(viewModel.roomState.value?.muted != true)
                    // Returning here skips the final dismiss, so the dialog stays open after the
                    // toggle.
                    return@Callback
                }
                //可以上麦
                LantaRenFactory.LantaRenEnum.MIC -> {
                    viewModel.roomState.value?.let {
                        // Flips only canTakeMicFlag and passes the other two unchanged. For
                        // example, (true, false, false) becomes (false, false, false). With no
                        // room state, nothing is sent.
                        viewModel.updateRoomSwitches(!it.canTakeMicFlag, it.canSpeakFlag, it.inviting)
                    }
                    return@Callback
                }
                //自由说话
                LantaRenFactory.LantaRenEnum.SPEAK -> {
                    viewModel.roomState.value?.let {
                        // Flips only canSpeakFlag; the dialog stays open through the early return.
                        viewModel.updateRoomSwitches(it.canTakeMicFlag, !it.canSpeakFlag, it.inviting)
                    }
                    return@Callback
                }
                //播放音乐
                LantaRenFactory.LantaRenEnum.PLAY_MUSIC -> {
                    // The music dialog is shown before this dialog is dismissed at the end of the
                    // callback.
                    LantaRenPlayMusicDialog().show(
                        parentFragmentManager,
                        "LantaRenPlayMusicDialog"
                    )
                }
                //邀请上麦
                LantaRenFactory.LantaRenEnum.INVITE -> {
                    viewModel.roomState.value?.let {
                        // Flips only inviting, keeping both other flags.
                        viewModel.updateRoomSwitches(it.canTakeMicFlag, it.canSpeakFlag, !it.inviting)
                    }
                    return@Callback
                }
                //分享
                LantaRenFactory.LantaRenEnum.SHARE -> {
                    // A room id is required; a missing name or cover is sent as an empty string.
                    // The routed result is cast to DialogFragment.
                    val roomInfo = viewModel.roomInfo.value
                    val roomId = roomInfo?.roomId
                    val roomName = roomInfo?.roomName ?: ""
                    val roomCover = roomInfo?.cover ?: ""
                    if (roomId != null) {
                        val dialog = ARouter.getInstance()
                            .build("/module_chat/dialog/bottom_sheet_share_contact")
                            .withString("roomId", roomId)
                            .withString("roomName", roomName)
                            .withString("roomCover", roomCover)
                            .navigation() as DialogFragment
                        dialog.showDialogSafely(parentFragmentManager, "shareLantaRen")
                    }
                }
                //房间设置
                LantaRenFactory.LantaRenEnum.ROOM_SET -> {
                    val roomInfo = viewModel.roomInfo.value
                    if (roomInfo != null) {
                        // A missing roomId is passed as an empty string, and selectType is
                        // explicitly null.
                        ARouter.getInstance().build("/module_lantaren/activity/room_set")
                            .withString("roomId", roomInfo.roomId ?: "")
                            .withBoolean("isOwner", roomInfo.isOwner)
                            .withString("selectType", null).navigation()
                    }
                }
                //房间背景更换
                LantaRenFactory.LantaRenEnum.BACKGROUND -> {
                    // A null micMode becomes "", which is checked the same way; CP-type rooms get
                    // a toast and return, so the dialog stays open.
                    val seatModel = viewModel.roomInfo.value?.micMode ?: ""
                    if (SeatsType.isCpType(seatModel)) {
                        AppHelpers.showToast(R.string.lantaren_cp_not_changing_background)
                        return@Callback
                    }
                    viewModel.roomInfo.value?.let {
                        val roomId = it.roomId
                        if (roomId != null) {
                            AppRouter.navigateWithString(
                                "/module_lantaren/activity/background",
                                "roomId",
                                roomId
                            )
                        }
                    }
                }
                //房间魅力值清零
                LantaRenFactory.LantaRenEnum.CLEAR_CHARM -> {
                    val roomInfo = viewModel.roomInfo.value
                    if (roomInfo != null) {
                        // Nothing is sent when the id is missing; the dialog still dismisses.
                        val roomId = roomInfo.roomId
                        if (roomId != null) {
                            val apiService = RetrofitManager2.getApiService()
                            // The clear request is sent only when both the room info and its ID
                            // are present.
                            AppHelpers.subscribeRequest(apiService.clearRoomCharm(roomId), { }, null, null, true, null, 54)
                        }
                    }
                }

                //PK
                LantaRenFactory.LantaRenEnum.PK -> {
                    // In a PK-type room, the close-confirmation dialog is shown. Otherwise this
                    // dialog is dismissed and the PK read dialog opens.
                    val seatModel = viewModel.roomInfo.value?.micMode ?: ""

                    if (SeatsType.isPkType(seatModel)) {
                        if (closePkDialog == null) {
                            // Built once with the host activity and kept in closePkDialog, so
                            // later clicks reuse the same instance and its callback.
                            closePkDialog = BaseTipDialog(requireActivity(), -1).apply {
                                setMessage(getStringRes(R.string.lantaren_text_close_pk_tip))
                            }
                            closePkDialog?.callback = ClosePkCallback(this@RoomInfoV2Dialog)
                        }
                        // Shown on every PK click in a PK room, whether newly built or reused.
                        closePkDialog?.show()
                    } else {
                        // Dismissed before the new dialog is shown; the final dismiss at the end
                        // of the callback still runs afterward.
                        dismissAllowingStateLoss()
                        LantaRenPkReadDialog().show(
                            parentFragmentManager,
                            {}.toString()
                        )
                    }
                }
                else -> {}
            }
            // Reached by every branch except SOUND, MIC, SPEAK, INVITE, a null bean and the CP
            // case of BACKGROUND.
            dismissAllowingStateLoss()
        }

        // A second roomInfo observer that reads fields without null checks and updates follow
        // state, PK icons and the badge's visibility.
        viewModel.roomInfo.observe(this) { roomInfo ->

            mBinding.flagImage.isSelected = roomInfo.isFollow

            // A null micMode is treated as "" before the type checks.
            val roomInfoSeatModel = roomInfo.micMode ?: ""

            // For example, when isPkType is true the open icon is chosen, and any PK row still
            // showing the closed icon is refreshed.
            val pkItemIcon = if (SeatsType.isPkType(roomInfoSeatModel)) {
                R.mipmap.lantaren_icon_func_pk_open
            } else {
                R.mipmap.lantaren_icon_func_pk_close
            }

            // Only rows whose icon differs are changed and notified, so repeated equal values
            // cause no redraw.
            lantaRenAdapter.items.forEachIndexed { index, item ->
                if (item?.type == LantaRenFactory.LantaRenEnum.PK) {
                    if (item.icon != pkItemIcon) {
                        item.icon = pkItemIcon
                        lantaRenAdapter.notifyItemChanged(index)
                    }
                }
            }
            // Re-evaluated on every roomInfo change: hidden for owners and managers, shown for
            // everyone else.
            if (roomInfo.isOwner || roomInfo.isIdentityManager) {
                mBinding.badgeImage.visibility = View.GONE
            } else {
                mBinding.badgeImage.visibility = View.VISIBLE
            }

        }


        // Only the exact strings "FOLLOW" and "UN_FOLLOW" change the selected state; any other
        // value leaves it as it is.
        viewModel.followStatus.observe(this) {
            if (it == "FOLLOW") {
                mBinding.flagImage.isSelected = true
            } else if (it == "UN_FOLLOW") {
                mBinding.flagImage.isSelected = false
            }
        }

        mBinding.apply {
            // One listener class serves both views, told apart by the int passed: 0 for
            // badgeImage, 1 for flagImage.
            badgeImage.setOnClickListener(RoomInfoV2ClickListener(this@RoomInfoV2Dialog, 0))
            flagImage.setOnClickListener(RoomInfoV2ClickListener(this@RoomInfoV2Dialog, 1))
        }

        // Each toggle item's icon mirrors one room-state flag. VOICE follows muted
        // (inverted), gift effects follow canTakeMicFlag, car effects follow canSpeakFlag, and gift
        // sending follows inviting.
        viewModel.roomState.observe(this) { roomState ->

            lantaRenAdapter.items.forEachIndexed { index, item ->
                //声音标记
                if (item?.type == LantaRenFactory.LantaRenEnum.VOICE) {
                    // For example, muted true selects the voice_false icon.
                    val icon = if (roomState.muted) {
                        R.mipmap.lantaren_icon_func_voice_false
                    } else {
                        R.mipmap.lantaren_icon_func_voice_true
                    }

                    if (item.icon != icon) {
                        item.icon = icon
                        lantaRenAdapter.notifyItemChanged(index)
                        // Returning from the lambda ends only this index, like continue. Each item
                        // has one type, so skipping the later checks changes nothing.
                        return@forEachIndexed
                    }
                }
                //礼物动效标记
                if (item?.type == LantaRenFactory.LantaRenEnum.GIFT_EFFECTS) {
                    // canTakeMicFlag true selects the gift-effect true icon.
                    val icon = if (roomState.canTakeMicFlag) {
                        R.mipmap.lantaren_icon_func_gift_effect_true
                    } else {
                        R.mipmap.lantaren_icon_func_gift_effect_false
                    }

                    if (item.icon != icon) {
                        item.icon = icon
                        lantaRenAdapter.notifyItemChanged(index)
                        return@forEachIndexed
                    }
                }
                //进场动效标记
                if (item?.type == LantaRenFactory.LantaRenEnum.CAR_EFFECTS) {
                    // canSpeakFlag true selects the car-effect true icon.
                    val icon = if (roomState.canSpeakFlag) {
                        R.mipmap.lantaren_icon_func_car_effect_true
                    } else {
                        R.mipmap.lantaren_icon_func_car_effect_false
                    }

                    if (item.icon != icon) {
                        item.icon = icon
                        lantaRenAdapter.notifyItemChanged(index)
                        return@forEachIndexed
                    }
                }

                //礼物发送
                if (item?.type == LantaRenFactory.LantaRenEnum.GIFT_SENDING) {
                    // inviting true selects the gift-send true icon; as the last check, it needs
                    // no early return.
                    val icon = if (roomState.inviting) {
                        R.mipmap.lantaren_icon_func_gift_send_true
                    } else {
                        R.mipmap.lantaren_icon_func_gift_send_false
                    }

                    if (item.icon != icon) {
                        item.icon = icon
                        lantaRenAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Always true, returned to the base class through its nullable Boolean contract.
     */
    override fun isDialogCancelable(): Boolean? {
        return true
    }

    /**
     * Returned to the base class as the dialog's gravity, anchoring it to the bottom.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Does nothing when roomInfo is null. A null roomId is still passed through, with type "SET".
     * The dialog is shown on the given manager under a tag produced by a lambda's toString.
     */
    private fun showPassword(fragmentManager: FragmentManager) {
        val roomsInfo = viewModel.roomInfo.value
        if (roomsInfo != null) {
            val roomId = roomsInfo.roomId
            val dialog = ARouter.getInstance()
                .build("/module_lantaren/dialog/voice_room_password")
                .withString("roomId", roomId)
                .withString("type", "SET").navigation()
            (dialog as DialogFragment).show(fragmentManager, {}.toString())
        }
    }

    /** What a list item's click hands back to this dialog. */
    fun interface Callback {
        /**
         * Called by the adapter with the clicked bean, or null. Being a fun interface lets
         * bindData assign a lambda directly.
         */
        fun bindItem(bean: LantaRenFactory.LantaRenItemBean?)
    }
}
