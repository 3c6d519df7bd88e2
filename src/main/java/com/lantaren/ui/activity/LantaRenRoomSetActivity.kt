/*
 * Edits the settings of an existing room: cover, title, announcement, tag, seat mode, mic type and
 * background, then submits them. initViews reads the room id, binds three horizontal lists and
 * observes roomInfoData. Each emission stores a copy in roomInfo as an editable draft and starts
 * the mode-list and background-list loads, whose observers in initData mark the room's current
 * entries. Dialogs, the tag popup, list clicks and the mode buttons write into the views or the
 * draft and then call updateConfirmButton. That method compares the draft and views against
 * viewModel.roomInfoData.value to decide whether the confirm button is enabled.
 */
package com.lantaren.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.UserCardBinding3
import app.model.LantaRenSetInfo
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ColorUtils
import com.example.common.utils.loadRoundedImageWithPlaceholder
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.view.web.PickResultCallback
import com.net.retrofit.bean.LantaRenCreateTag
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.lantaRenSet.LantaRenChooseBackgroundAdapter
import com.lantaren.ui.adapter.lantaRenSet.LantaRenChooseMicListAdapter
import com.lantaren.ui.adapter.lantaRenSet.LantaRenChooseMicTypeAdapter
import com.lantaren.ui.dialog.LantaRenSetNoticeDialog
import com.lantaren.ui.dialog.LantaRenSetTitleDialog
import com.lantaren.ui.dialog.lantaren.LantaRenTipDialog
import com.lantaren.ui.viewmodel.LantaRenRoomSetViewModel
import com.lantaren.widgets.RoomLabelChoosePopupWindow
import androidx.viewbinding.ViewBindings

/**
 * The router resolves this screen by this path; initViews requires a roomId string extra and also
 * reads the optional isOwner and selectType extras.
 */
@Route(path = "/module_lantaren/activity/room_set")
class LantaRenRoomSetActivity : BaseActivity<UserCardBinding3>() {

    /**
     * Holds the mic modes of the currently checked mic type, and is refilled whenever a type is
     * chosen in micModeList's observer.
     */
    val micListAdapter = LantaRenChooseMicListAdapter()
    /**
     * Holds the mic types; exactly one entry gets isCheckout set when the list is loaded.
     */
    val micTypeAdapter = LantaRenChooseMicTypeAdapter()
    /**
     * Holds the room backgrounds; entries whose id equals the room's bgId are marked checked.
     */
    val backgroundAdapter = LantaRenChooseBackgroundAdapter()

    val viewModel: LantaRenRoomSetViewModel by viewModels()

    /**
     * Editable copy of the loaded room info, null until roomInfoData first emits;
     * updateConfirmButton compares it against viewModel.roomInfoData.value, so edits go here and
     * not into the loaded object.
     */
    var roomInfo = null as LantaRenSetInfo?
    var selectedTag: LantaRenCreateTag? = LantaRenCreateTag()
    private lateinit var roomId: String
    private var isOwner = false
    /**
     * Optional mic type from the intent; when it matches a loaded type, micModeList's observer
     * checks that type instead of the one holding the room's current mode.
     */
    private var selectType: String? = null
    /**
     * onActivityResult only accepts a tag result that arrives with this code.
     */
    private val requestCode: Int = 520

    /**
     * A picked cover that has not yet been uploaded; while non-null the confirm button stays
     * enabled and confirm goes through uploadRoomBg instead of editRoomInfo.
     */
    var pendingCover: ChatReportPicture? = null

    /**
     * Inflates the layout without a parent and checks each required child in a fixed order,
     * reusing id as a cursor. Any missing view breaks out of the single-pass do-while, leaving id
     * on that view, and the throw after the loop names it. Several views are only checked for
     * presence and are not passed on.
     */
    override fun inflateBinding(inflater: LayoutInflater): UserCardBinding3 {
        val view = inflater.inflate(R.layout.lantaren_activity_room_set, null, false)
        // Every listed child is required; the id looked up last is the one reported as missing
        var id = R.id.cl_func_set_admin
        missingId@ do {
            val clFuncSetAdmin = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.cl_func_set_black
            val clFuncSetBlack = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.edit_debut_voice_room_title
            val editDebutLantaRenTitle = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.group_replace
            val groupReplace = ViewBindings.findChildViewById(view, id) as Group? ?: break@missingId
            id = R.id.ib_debut_picture_add
            val ibDebutPictureAdd = ViewBindings.findChildViewById(view, id) as ImageView? ?: break@missingId
            id = R.id.iv_back
            ViewBindings.findChildViewById(view, id) as ImageView? ?: break@missingId
            id = R.id.iv_free_select_status
            val ivFreeSelectStatus = ViewBindings.findChildViewById(view, id) as ImageView? ?: break@missingId
            id = R.id.iv_replace
            ViewBindings.findChildViewById(view, id) as ImageView? ?: break@missingId
            id = R.id.iv_wait_select_status
            val ivWaitSelectStatus = ViewBindings.findChildViewById(view, id) as ImageView? ?: break@missingId
            id = R.id.rv_room_background_list
            val rvRoomBackgroundList = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: break@missingId
            id = R.id.rv_room_mic_type
            val rvRoomMicType = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: break@missingId
            id = R.id.rv_room_mic_type_list
            val rvRoomMicTypeList = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: break@missingId
            id = R.id.tv_debut_voice_room_title_number
            val tvDebutLantaRenTitleNumber = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.tv_other_setting
            ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.tv_replace
            ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.tv_room_background
            ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.tv_room_mic_type
            ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.tv_room_name
            ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.v_input_notice_content
            val vInputNoticeContent: View = ViewBindings.findChildViewById(view, id) ?: break@missingId
            id = R.id.v_input_room_name
            val vInputRoomName: View = ViewBindings.findChildViewById(view, id) ?: break@missingId
            id = R.id.vertical_line
            ViewBindings.findChildViewById(view, id) as Guideline? ?: break@missingId
            id = R.id.voice_room_btn_room_set_confirm
            val confirmButton = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.voice_room_btn_room_set_label
            val labelButton = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.voice_room_edit_room_set_content
            val contentEdit = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.voice_room_rbtn_room_set_model_free
            val modelFreeButton = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.voice_room_rbtn_room_set_model_wait
            val modelWaitButton = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.voice_room_tv_room_set_content
            ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.voice_room_tv_room_set_content_count
            val contentCount = ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.voice_room_tv_room_set_tip_label
            ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            id = R.id.voice_room_tv_room_set_tip_model
            ViewBindings.findChildViewById(view, id) as TextView? ?: break@missingId
            // Arguments are positional, so their order must match the parameter order of
            // UserCardBinding3's constructor.
            return UserCardBinding3(
                view as ConstraintLayout,
                clFuncSetAdmin, clFuncSetBlack, editDebutLantaRenTitle, groupReplace, ibDebutPictureAdd,
                ivFreeSelectStatus, ivWaitSelectStatus, rvRoomBackgroundList, rvRoomMicType, rvRoomMicTypeList,
                tvDebutLantaRenTitleNumber, vInputNoticeContent, vInputRoomName, confirmButton, labelButton,
                contentEdit, modelFreeButton, modelWaitButton, contentCount
            )
        } while (false)
        // Reached only through break@missingId, because the loop body otherwise always returns.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun initViews() {

        // Without a roomId the screen closes, and initViews returns before any observer is
        // registered.
        roomId = intent.getStringExtra("roomId") ?: run {
            finish()
            return
        }
        isOwner = intent.getBooleanExtra("isOwner", false)
        selectType = intent.getStringExtra("selectType")

        // Only a true value closes the screen; null and false are ignored.
        viewModel.finishEvent.observe(this) {
            if (it == true) {
                finish()
            }
        }

        binding.listB.apply {
            layoutManager = LinearLayoutManager(this@LantaRenRoomSetActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = micTypeAdapter
        }
        binding.listC.apply {
            layoutManager = LinearLayoutManager(this@LantaRenRoomSetActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = micListAdapter
        }
        binding.listA.apply {
            layoutManager = LinearLayoutManager(this@LantaRenRoomSetActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = backgroundAdapter
        }

        // titleText opens the admins screen, and its visibility is tied to isOwner, which defaults
        // to false when the extra is absent.
        binding.titleText.setVisible(isOwner)

        // Each emission resets the draft and reloads both lists. The list observers read micMode
        // and bgId from roomInfoData.value, so they depend on this data being present.
        viewModel.roomInfoData.observe(this) {
            roomInfo = it?.copy()
            viewModel.apply {
                getRoomModeList()
                getRoomBackgroundList(roomId)
            }
            binding.apply {
                avatarA.loadRoundedImageWithPlaceholder(it?.cover.resolveUrl(), 8.0f)
                // The group's visibility follows whether the loaded cover is empty; a null cover
                // counts as empty.
                group.setVisible(!it?.cover.isNullOrEmpty())
                // Runs after roomInfo is assigned because updateModeSelection writes micType into
                // the draft.
                updateModeSelection(it?.isFree() == true)
                // Only the id is copied; the tag's name stays unchanged until selectedTagData or a
                // user choice supplies it.
                selectedTag?.id = it?.tabId
                countText.setText(it?.name)
                // Counters show length against the limit, for example name "Music" gives "5/30"
                // and a null name gives "0/30".
                noteText.setText("${it?.name?.length ?: 0}/30")
                priceText.setText(it?.announcement)
                footerText.setText("${it?.announcement?.length ?: 0}/200")
                // Runs last so the comparison sees the freshly written texts.
                updateConfirmButton()
            }
        }
        // Null emissions are skipped and keep the current tag.
        viewModel.selectedTagData.observe(this) {
            it?.let {
                selectedTag = it
                binding.timeText.setText(it.tagName)
            }
        }
        viewModel.popupRoomAgreement(roomId)
    }



    override fun initListeners() {
        // The title dialog opens with the current text; on confirm the new title, its counter and
        // the button state are all refreshed.
        ViewClickUtils.setClickListener(binding.countText) {
            val text = binding.countText.text.toString()
            val dialog = LantaRenSetTitleDialog()
            dialog.titleText = text
            dialog.onConfirm = {
                binding.apply {
                    countText.setText(it)
                    updateConfirmButton()
                    noteText.setText("${it.length}/30")
                }
            }
            dialog.show(supportFragmentManager, "LantaRenSetTitleDialog")
        }
        // Same flow as the title, with the announcement limited to 200 in the counter.
        ViewClickUtils.setClickListener(binding.priceText) {
            val text = binding.priceText.text.toString()
            val dialog = LantaRenSetNoticeDialog()
            dialog.noticeText = text
            dialog.onConfirm = {
                binding.apply {
                    priceText.setText(it)
                    updateConfirmButton()
                    footerText.setText("${it.length}/200")
                }
            }
            dialog.show(supportFragmentManager, "LantaRenSetNoticeDialog")
        }
        // Does nothing before the room info has loaded. Otherwise it copies the tag id and the
        // current texts into the draft, then either hands the draft to uploadRoomBg together with
        // the pending cover, or sends it straight to editRoomInfo.
        ViewClickUtils.setClickListener(binding.badgeText) {
            roomInfo?.apply {
                tabId = selectedTag?.id
                name = binding.countText.text.toString()
                announcement = binding.priceText.text.toString()
                val cover = pendingCover
                if (cover != null) {
                    viewModel.uploadRoomBg(this@LantaRenRoomSetActivity, cover, this)
                } else {
                    viewModel.editRoomInfo(this, this@LantaRenRoomSetActivity)
                }
            }
        }
        // Opens the image picker, and the result is delivered through a PickResultCallback bound
        // to this activity.
        ViewClickUtils.setClickListener(binding.avatarA) {
            PictureSelectorHelper.openImage(
                this@LantaRenRoomSetActivity,
                1,
                true,
                1,
                null,
                PickResultCallback(this@LantaRenRoomSetActivity, 2))
        }
        // The first callback applies the chosen tag; the other two swap the label's end drawable
        // between the show and hide icons.
        ViewClickUtils.setClickListener(binding.timeText) {
            val popup = RoomLabelChoosePopupWindow(this@LantaRenRoomSetActivity, binding.timeText)
            popup.showLabelPopup(
                viewModel.roomTags,
                { selected ->
                    selectedTag = selected
                    binding.timeText.setText(selected.tagName)
                    updateConfirmButton()
                }, {
                    binding.timeText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getDrawable(R.mipmap.icon_voice_room_label_show),
                        null
                    )
                }) {
                binding.timeText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getDrawable(R.mipmap.icon_voice_room_label_hide),
                    null
                )
            }
        }
        // Both entries pass the room id to their screens under the "roomId" key.
        ViewClickUtils.setClickListener(binding.subtitleText) {
            AppRouter.navigateWithString("/module_lantaren/activity/black_list", "roomId", roomId)
        }
        ViewClickUtils.setClickListener(binding.titleText) {
            AppRouter.navigateWithString("/module_lantaren/activity/admins_set", "roomId", roomId)
        }

        // One listener class serves all three lists; the second argument (0 for mic types, 1 for
        // mic modes, 2 for backgrounds) tells it which list was clicked.
        micTypeAdapter.setOnItemClickListener(MicChooseClickListener(this, 0))
        micListAdapter.setOnItemClickListener(MicChooseClickListener(this, 1))
        backgroundAdapter.setOnItemClickListener(MicChooseClickListener(this, 2))

        // modeFreeText selects the free mode and tipText selects the other mode; both go through
        // updateModeSelection.
        ViewClickUtils.setClickListener(binding.modeFreeText) {
            updateModeSelection(true)
        }
        ViewClickUtils.setClickListener(binding.tipText) {
            updateModeSelection(false)
        }

    }

    /**
     * Uses roomId, which initViews assigns, so initViews has to run before this.
     */
    override fun initData() {
        viewModel.apply {
            getRoomSetInfo(roomId)
            micModeList.observe(this@LantaRenRoomSetActivity) {
                // The room's stored mode is taken from the loaded info, not from the draft.
                val mode = viewModel.roomInfoData.value?.micMode
                // When selectType matches a type, that type is checked along with any of its modes
                // equal to the room's mode, and tags load for it. return@observe skips the
                // fallback, which runs only if no type matches.
                selectType?.let { selectType ->
                    it.find { bean -> bean.type == selectType }?.let { bean ->
                        bean.isCheckout = true
                        bean.micModeList?.find { micMode -> micMode.mode == mode }?.isCheckout = true
                        micTypeAdapter.setNewData(it)
                        micListAdapter.setNewData(bean.micModeList)
                        viewModel.getLantaRenTags(bean.type, true)
                        return@observe
                    }
                }
                // Fallback: the first type whose list contains the room's mode is checked. For
                // example, a mode found at it[1].micModeList[2] marks it[1] and that entry and
                // fills both adapters. If no mode matches, neither adapter gets data.
                it.forEachIndexed { index1, micModeBean ->
                    micModeBean.micModeList?.forEachIndexed { index, modeBean ->
                        if (modeBean.mode == mode) {
                            it[index1].isCheckout = true
                            it[index1].micModeList?.get(index)?.isCheckout = true
                            micTypeAdapter.setNewData(it)
                            micListAdapter.setNewData(it[index1].micModeList)
                            viewModel.getLantaRenTags(it[index1].type, true)
                            return@observe
                        }
                    }
                }
            }

            showBadgeResult.observe(this@LantaRenRoomSetActivity) {
                // Only the exact value "YES" shows the tip dialog.
                if (it?.result == "YES") {
                    val dialog = LantaRenTipDialog()
                    dialog.show(supportFragmentManager, "LantaRenTipDialog")
                }
            }
            // Every background whose id equals the room's bgId is marked checked before the list
            // is handed to the adapter; a null result leaves the adapter as it is.
            backgroundList.observe(this@LantaRenRoomSetActivity) {
                val currentRoomBg = viewModel.roomInfoData.value?.bgId
                it?.let {
                    it.list?.forEachIndexed { index, backgroundBean ->
                        if (backgroundBean.id == currentRoomBg) {
                            it.list!![index].isCheckout = true
                        }
                    }
                    backgroundAdapter.setNewData(it.list)
                }
            }
        }
    }

    /**
     * Enables confirm when a cover is pending or when any field differs between the draft, the
     * views and the loaded info. A null announcement counts as equal to empty text, so loaded null
     * with an empty field is not a change.
     */
    fun updateConfirmButton() {
        val hasChanges =  pendingCover != null || (
            roomInfo?.isFree() != viewModel.roomInfoData.value?.isFree() ||
            roomInfo?.tabId != selectedTag?.id ||
            roomInfo?.name != binding.countText.text.toString() ||
            (roomInfo?.announcement ?: "") != binding.priceText.text.toString() ||
            (roomInfo?.micMode ?: "") != (viewModel.roomInfoData.value?.micMode ?: "") ||
            viewModel.roomInfoData.value?.bgId != roomInfo?.bgId
        )
        binding.badgeText.isEnabled = hasChanges
    }

    /**
     * Highlights the chosen mode button, swaps the two check icons, writes "FREE" or "APPLY" into
     * the draft's micType and refreshes the button; before the info loads, only the visuals
     * change.
     */
    private fun updateModeSelection(isFree: Boolean) {
        val freeColor = ColorUtils.getColor2(if (isFree) R.color.color_white else R.color.color_50white, this@LantaRenRoomSetActivity)
        val waitColor = ColorUtils.getColor2(if (isFree) R.color.color_50white else R.color.color_white, this@LantaRenRoomSetActivity)

        binding.modeFreeText.setTextColor(freeColor)
        binding.tipText.setTextColor(waitColor)
        binding.modeFreeText.setBackgroundResource(if (isFree) R.drawable.bg_lantaren_roomset_mode_item_select else R.drawable.lantaren_room_mic_type_bg)
        binding.tipText.setBackgroundResource(if (isFree) R.drawable.lantaren_room_mic_type_bg else R.drawable.bg_lantaren_roomset_mode_item_select)

        binding.avatarB.setImageResource(if (isFree) R.mipmap.icon_voice_room_creat_checkout else R.mipmap.icon_voice_room_creat_checkout_nor)

        binding.avatarC.setImageResource(if (isFree) R.mipmap.icon_voice_room_creat_checkout_nor else R.mipmap.icon_voice_room_creat_checkout)

        roomInfo?.micType = if (isFree) "FREE" else "APPLY"
        updateConfirmButton()
    }

    /**
     * Accepts only results with code 520 and RESULT_OK; a result without a LantaRenCreateTag under
     * "selectTag" leaves the state unchanged.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The local selectedTag shadows the field, which is why the field is written through
            // this.
            val selectedTag = data?.getSerializableExtra("selectTag") as? LantaRenCreateTag
            selectedTag?.let {
                this.selectedTag = it
                binding.timeText.setText(this.selectedTag?.tagName)
                updateConfirmButton()
            }
        }
    }

}
