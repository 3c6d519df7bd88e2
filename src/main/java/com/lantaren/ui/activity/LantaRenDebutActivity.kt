/*
 * Builds the screen for creating a voice room, where the user picks a title, cover picture, tag,
 * mode with its mic layout and background, then submits through LantaRenDebutViewModel. initViews
 * wires the three horizontal lists and requests modes and backgrounds. The observers in initData
 * preselect a default item in each list as data arrives, and the chosen mode then triggers the tag
 * request. Each input change calls updateSubmitState, which enables the submit view only when all
 * five required values are set. A non-null room id marks the room as entered, and onDestroy reads
 * that flag to decide whether to clear launch tasks.
 */
package com.lantaren.ui.activity

import android.view.View
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.RoomDetailBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.launchtask.LantaRenLaunchTaskHandler
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.view.videoPhotoView.clickWithTrigger
import com.example.common.view.web.PickResultCallback
import com.net.retrofit.bean.LantaRenCreateTag
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.lantaRenSet.LantaRenChooseBackgroundAdapter
import com.lantaren.ui.adapter.lantaRenSet.LantaRenChooseMicListAdapter
import com.lantaren.ui.adapter.lantaRenSet.LantaRenChooseMicTypeAdapter
import com.lantaren.ui.dialog.LantaRenSetTitleDialog
import com.lantaren.ui.dialog.lantaren.LantaRenTipDialog
import com.lantaren.ui.viewmodel.LantaRenDebutViewModel
import com.lantaren.widgets.RoomLabelChoosePopupWindow
import androidx.viewbinding.ViewBindings
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture

/**
 * 开麦页面
 * **/
@Route(path = "/module_lantaren/activity/lantaren_create")
class LantaRenDebutActivity : BaseActivity<RoomDetailBinding>() {
    val viewModel by viewModels<LantaRenDebutViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): RoomDetailBinding {
        // The layout is inflated with no parent and not attached; the root is later cast to
        // ConstraintLayout, so the layout's root element must be one.
        val view = inflater.inflate(R.layout.lantaren_activity_debut, null, false)
        // 逐个查找必需的子 View，缺失时抛出带资源名的异常
        var id = R.id.btn_commit
        // Any missing view leaves this block through return@run and skips building the binding;
        // only a complete lookup reaches the return inside.
        run {
            val btnCommit = ViewBindings.findChildViewById(view, R.id.btn_commit) as TextView? ?: return@run
            id = R.id.edit_debut_voice_room_title
            val editTitle = ViewBindings.findChildViewById(view, R.id.edit_debut_voice_room_title) as TextView? ?: return@run
            id = R.id.group_replace
            val groupReplace = ViewBindings.findChildViewById(view, R.id.group_replace) as Group? ?: return@run
            id = R.id.ib_debut_picture_add
            val pictureAdd = ViewBindings.findChildViewById(view, R.id.ib_debut_picture_add) as ImageView? ?: return@run
            id = R.id.iv_back
            val back = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView? ?: return@run
            id = R.id.iv_replace
            // Several views, such as this one, are only checked for presence and are not passed to
            // the binding, so removing them from the layout still fails inflation.
            ViewBindings.findChildViewById(view, R.id.iv_replace) as ImageView? ?: return@run
            id = R.id.rv_room_background_list
            val backgroundList = ViewBindings.findChildViewById(view, R.id.rv_room_background_list) as RecyclerView? ?: return@run
            id = R.id.rv_room_mic_type
            val micTypeList = ViewBindings.findChildViewById(view, R.id.rv_room_mic_type) as RecyclerView? ?: return@run
            id = R.id.rv_room_mic_type_list
            val micList = ViewBindings.findChildViewById(view, R.id.rv_room_mic_type_list) as RecyclerView? ?: return@run
            id = R.id.tv_debut_voice_room_title_number
            val titleNumber = ViewBindings.findChildViewById(view, R.id.tv_debut_voice_room_title_number) as TextView? ?: return@run
            id = R.id.tv_replace
            ViewBindings.findChildViewById(view, R.id.tv_replace) as TextView? ?: return@run
            id = R.id.tv_room_background
            ViewBindings.findChildViewById(view, R.id.tv_room_background) as TextView? ?: return@run
            id = R.id.tv_room_label
            ViewBindings.findChildViewById(view, R.id.tv_room_label) as TextView? ?: return@run
            id = R.id.tv_room_mic_type
            ViewBindings.findChildViewById(view, R.id.tv_room_mic_type) as TextView? ?: return@run
            id = R.id.tv_room_name
            ViewBindings.findChildViewById(view, R.id.tv_room_name) as TextView? ?: return@run
            id = R.id.tv_room_name_icon
            ViewBindings.findChildViewById(view, R.id.tv_room_name_icon) as TextView? ?: return@run
            id = R.id.v_input_room_name
            val inputRoomName = ViewBindings.findChildViewById<View>(view, R.id.v_input_room_name) ?: return@run
            id = R.id.voice_room_btn_room_set_label
            val setLabel = ViewBindings.findChildViewById(view, R.id.voice_room_btn_room_set_label) as TextView? ?: return@run
            // Returns from inflateBinding itself, not just from run, so the code after the block
            // runs only when a view was missing.
            return RoomDetailBinding(
                view as ConstraintLayout,
                btnCommit, editTitle, groupReplace, pictureAdd, back,
                backgroundList, micTypeList, micList, titleNumber, inputRoomName,
                setLabel
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * 麦位列表
     * */
    val micListAdapter = LantaRenChooseMicListAdapter()

    /**
     * 麦类型
     * */
    val micTypeAdapter = LantaRenChooseMicTypeAdapter()

    /**
     * 房间封面
     * */
    val backgroundAdapter = LantaRenChooseBackgroundAdapter()
    /**
     * These getters return the same adapter instances as the fields above, so state changed
     * through either name is shared.
     */
    val lantaRenChooseMicListAdapter get() = micListAdapter
    val lantaRenChooseMicTypeAdapter get() = micTypeAdapter
    val lantaRenChooseBackgroundAdapter get() = backgroundAdapter

    /**
     * 房间封面地址
     * */
    var coverPicture: ChatReportPicture? = null

    /**
     * 房间标签
     * */
    var selectedTag: LantaRenCreateTag? = null

    /**
     * 标签选择请求码
     * **/
    val TAG_REQUEST_CODE = 520

    /**
     * 用户是否已进入房间（创建房间成功后置为 true）
     * 用于区分创建房间成功还是失败
     */
    var hasEnteredRoom: Boolean = false

    override fun initViews() {
        // Runs before any data arrives; with no tag, cover or list data yet the submit view starts
        // disabled.
        updateSubmitState()
        // 房间创建成功后获取房间id
        viewModel.roomIdLiveData.observe(this) {
            // Only a non-null id counts as success. The flag is set before the hand-off so that
            // finishing from either callback does not make onDestroy clear launch tasks.
            it?.let { roomId ->
                // 房间创建成功后才跳转
                hasEnteredRoom = true
                EnterLantaRenUtils.checkLantaRenState(supportFragmentManager, roomId, "", { finish() }, { finish() })
            }
        }
        binding.run {
            secondList.layoutManager = LinearLayoutManager(this@LantaRenDebutActivity, LinearLayoutManager.HORIZONTAL, false)
            secondList.adapter = micTypeAdapter
            thirdList.layoutManager = LinearLayoutManager(this@LantaRenDebutActivity, LinearLayoutManager.HORIZONTAL, false)
            thirdList.adapter = micListAdapter
            firstList.layoutManager = LinearLayoutManager(this@LantaRenDebutActivity, LinearLayoutManager.HORIZONTAL, false)
            firstList.adapter = backgroundAdapter
            // Mode and background requests start here; their results are consumed by the observers
            // registered in initData.
            viewModel.getRoomModeList()
            viewModel.getRoomBackgroundList()
            LantaRenTipDialog().show(supportFragmentManager, "LantaRenTipDialog")
        }

    }

    fun updateSubmitState() {
        // All five conditions must hold: non-empty title, a tag, a cover picture and both
        // view-model lists loaded. Any one missing keeps the submit view disabled.
        val isEnable = binding.subtitleText.text.isNotEmpty() && selectedTag != null && coverPicture != null && viewModel.backgroundLiveData.value != null && viewModel.micModeListLiveData.value != null
        binding.titleText.isEnabled = isEnable
    }

    override fun initListeners() {
        // 返回
        binding.iconImage.clickWithTrigger { finish() }
        // 输入房间标题
        binding.subtitleText.clickWithTrigger {
            val curTitle = binding.subtitleText.text.toString()
            showModifyTitleDialog(curTitle)
        }
        // 选择房间封面
        binding.coverImage.clickWithTrigger {
            // Opens the picture selector for a single image with cropping; the result goes to
            // PickResultCallback rather than onActivityResult.
            PictureSelectorHelper.openImage(this, 1, isNeedCrop = true, 1, null, callback = PickResultCallback(this, 1))
        }
        // 创建房间
        binding.titleText.clickWithTrigger {
            // Nothing is submitted without a cover picture, even if the view is somehow clicked
            // while enabled.
            coverPicture?.let {
                // The mode sent is taken from the first checked item of the mic list adapter; if
                // none is checked an empty string is sent, as for background and tag.
                val roomType = micListAdapter.data.firstOrNull {
                    it.isCheckout == true
                }?.mode ?: ""
                val backgroundType = backgroundAdapter.data.firstOrNull {
                    it.isCheckout == true
                }?.id ?: ""
                viewModel.createRoom(activity = this, it, binding.subtitleText.text.toString(), selectedTag?.id ?: "", backgroundType, roomType)
            }
        }
        binding.footerText.clickWithTrigger {
            val labelPopupWindow = RoomLabelChoosePopupWindow(this, binding.footerText)
            // onClick and onDismiss only swap the arrow icon on the label view; the selection
            // itself changes only through onSelected.
            labelPopupWindow.showLabelPopup(viewModel.tagList, onSelected = {
                selectedTag = it
                binding.footerText.text = selectedTag?.tagName
                updateSubmitState()
            }, onClick = {
                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, getDrawable(R.mipmap.icon_voice_room_label_show), null
                );
            }, onDismiss = {
                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, getDrawable(R.mipmap.icon_voice_room_label_hide), null
                );
            })
        }
        // Each adapter gets its own listener instance, told apart by the index 0, 1 or 2 passed
        // with the activity.
        micTypeAdapter.setOnItemClickListener(LantaRenChooseItemListener(this, 0))
        micListAdapter.setOnItemClickListener(LantaRenChooseItemListener(this, 1))
        backgroundAdapter.setOnItemClickListener(LantaRenChooseItemListener(this, 2))
    }

    private fun showModifyTitleDialog(curTitle: String) {
        LantaRenSetTitleDialog().run {
            titleText = curTitle
            // The submit state is re-evaluated only after the new text is set, because
            // updateSubmitState reads it from the view. A 12-character title shows "12/30".
            onConfirm = { newTitle ->
                this@LantaRenDebutActivity.binding.subtitleText.text = newTitle
                updateSubmitState()
                this@LantaRenDebutActivity.binding.countText.text = "${newTitle.length}/30"
            }
            show(supportFragmentManager, "LantaRenSetTitleDialog")
        }
    }

    override fun initData() {
        viewModel.run {
            micModeListLiveData.observe(this@LantaRenDebutActivity) {
                it?.let { beans ->
                    if (beans.isNotEmpty()) {
                        // The first mode of type "CHAT" is preferred; when none exists the index
                        // is -1 and falls back to 0. For types [GAME, CHAT] index 1 is chosen, for
                        // [GAME, PARTY] index 0.
                        val firstData = beans.indexOfFirst {
                            it.type == "CHAT"
                        }.let {
                            if (it < 0) {
                                0
                            } else {
                                it
                            }
                        }
                        // Selection flags are set on the beans before they are handed to the
                        // adapters so the default shows as checked on first display.
                        beans.getOrNull(firstData)?.isCheckout = true
                        val micModeList = beans.getOrNull(firstData)?.micModeList
                        // The second mic layout is preselected when there are at least two,
                        // otherwise the first; with three layouts index 1 is checked, with one
                        // layout index 0.
                        micModeList?.getOrNull(if (micModeList.size > 1) 1 else 0)?.isCheckout = true
                        micTypeAdapter.setNewData(beans)
                        micListAdapter.setNewData(micModeList)
                        // Tags depend on the chosen mode, so they are requested only after a
                        // default mode is picked. An empty mode list leaves the adapters and tags
                        // untouched.
                        viewModel.getLantaRenTags(beans.getOrNull(firstData)?.type)
                    }
                }
            }
            backgroundLiveData.observe(this@LantaRenDebutActivity) {
                it?.let { item ->
                    if (item.list.isNullOrEmpty().not()) {
                        // The first background is preselected; a null or empty list is ignored and
                        // the adapter keeps its previous data.
                        item.list?.getOrNull(0)?.isCheckout = true
                        backgroundAdapter.setNewData(item.list)
                    }
                }
            }
            // 获取标签列表
            tagsLiveData.observe(this@LantaRenDebutActivity) {
                it?.let { tags ->
                    if (tags.isNotEmpty()) {
                        // A refreshed tag list keeps the current selection when its id is still
                        // present, otherwise falls back to the tag with id "11" and then to the
                        // first tag. Empty lists leave the selection unchanged.
                        selectedTag = tags.find {
                            it.id == selectedTag?.id
                        } ?: (tags.find {
                            it.id == "11"
                        } ?: tags.first())
                        binding.footerText.text = selectedTag?.tagName
                        updateSubmitState()
                    }
                }
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only TAG_REQUEST_CODE is handled here; other request codes reach only the superclass.
        when (requestCode) {
            TAG_REQUEST_CODE -> {
                // Only an OK result that carries a LantaRenCreateTag replaces the selection. Any
                // other result keeps the current tag.
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        // The safe cast yields null for a missing extra or one of another type,
                        // which the following let then skips.
                        val tag = data.getSerializableExtra("selectTag") as? LantaRenCreateTag
                        tag?.let {
                            selectedTag = it
                            binding.footerText.text = selectedTag?.tagName
                            updateSubmitState()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Activity 销毁时，若用户未进入房间，则交由启动任务处理器清理
    override fun onDestroy() {
        // isFinishing is false when the activity is destroyed for a configuration change, so tasks
        // are cleared only when the screen is really closing without a room having been created.
        if (isFinishing && !hasEnteredRoom) {
            LantaRenLaunchTaskHandler.clearHomeGameTasks()
        }
        super.onDestroy()
    }
}
