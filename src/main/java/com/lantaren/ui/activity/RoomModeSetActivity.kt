/*
 * Lets the user pick a room mic mode from tabs of mode groups and returns the pick to the caller
 * as an activity result. The view model's modeList drives the page: each emission rebuilds one
 * radio button per group and restores the preselected mode. selectedMode is the shared state. The
 * adapter reads it to highlight items, the header icon shows its image, and the confirm click
 * returns it.
 */
package com.lantaren.ui.activity

import com.gyf.immersionbar.ImmersionBar
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ScreenUtil
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImageWithPlaceholder
import com.example.common.utils.loadRoundedImage
import com.example.common.view.videoPhotoView.setClickListener
import com.gyf.immersionbar.BarHide
import com.net.retrofit.bean.MicModeWithGroupBean
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.RoomModeSetViewModel
import com.lantaren.utils.setupBlur
import com.lantaren.utils.getResourceColor
import databinding.RoomModeSetBinding
import databinding.VoiceroomItemRoomMicModeBinding

/**
 * 房间麦位模式（麦位数量）设置页
 */
@Route(path = "/module_lantaren/activity/set_room_mode")
class RoomModeSetActivity : BaseActivity<RoomModeSetBinding>() {

    /**
     * Scoped to this activity, so the observer in initViews and the request in initData use the
     * same instance.
     */
    private val viewModel by viewModels<RoomModeSetViewModel>()

    companion object {
        const val initialIndex = 0
    }

    /**
     * Mode key passed in by the caller as the "micMode" extra and matched against each MicMode's
     * mode field.
     */
    private var selectedModeId: String? = null

    val adapter = MicModeAdapter()
    /**
     * Stays null until the list arrives; while it is null, the confirm click does nothing.
     */
    var selectedMode: MicModeWithGroupBean.MicMode? = null

    override fun inflateBinding(inflater: LayoutInflater): RoomModeSetBinding {
        return RoomModeSetBinding.inflate(inflater)
    }

    override fun initListeners() {
        // subtitleText acts as the confirm button. The MicMode is put into the Intent directly, so
        // it must be Parcelable or Serializable.
        binding.subtitleText.setClickListener {
            selectedMode?.let { mode ->
                val result = Intent().putExtra("roomMicMode", mode)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        binding.titleText.setClickListener {
            finish()
        }

        adapter.onItemClickListener = ActivityListenerHandler(this, 3)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            fullScreen(true)
            hideBar(BarHide.FLAG_SHOW_BAR)
            statusBarColor(R.color.color_black)
            init()
        }
    }

    override fun initData() {
        viewModel.getRoomModeList()
    }

    override fun initViews() {
        // A ViewGroup skips onDraw by default; this enables drawing for filterLayout.
        binding.filterLayout.setWillNotDraw(false)
        binding.blurView.setupBlur(binding.container, blurRadius = 20f)

        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }

        selectedModeId = intent.getStringExtra("micMode")

        viewModel.modeList.observe(this) { modeList ->
            binding.radioGroup.removeAllViews()
            val radioButtonIdMap = mutableMapOf<Int, List<MicModeWithGroupBean.MicMode>>()
            val radioButtonTypeMap = mutableMapOf<String, Int>()

            modeList.forEach { group ->
                val idInt = View.generateViewId()
                val modes = group.micModeList ?: listOf()
                radioButtonIdMap[idInt] = modes
                // A null type is stored under "". If two groups share a type, the later group's
                // button wins.
                radioButtonTypeMap[group.type.orEmpty()] = idInt
                binding.radioGroup.addView(RadioButton(this).apply {
                    layoutParams = RadioGroup.LayoutParams(ScreenUtil.dpToPx(90f), ScreenUtil.dpToPx(33f))
                    setBackgroundResource(R.drawable.lantaren_selector_mic_type_group)
                    // Hides the radio circle, so the checked state shows only through the
                    // background selector and the text color list.
                    setButtonDrawable(0)
                    gravity = Gravity.CENTER
                    text = group.typeName
                    setTextColor(
                        resources.getColorStateList(
                            R.color.lantaren_mic_type_group
                        )
                    )
                    id = idInt
                })
            }

            // This listener is attached before the check below, so the initial check also reaches
            // it with the chosen button's id.
            binding.radioGroup.setOnCheckedChangeListener(RoomModeCheckedListener(this , radioButtonIdMap))

            var type: String? = null
            // If several groups contain the requested mode, the last match sets selectedMode and
            // type.
            modeList.forEach { group ->
                group.micModeList?.find { mode -> mode.mode == selectedModeId }
                    ?.let {
                        selectedMode = it
                        type = group.type.orEmpty()
                    }
            }
            // The fallback is the first mode of the first group. For an empty list, both stay
            // null.
            if (selectedMode == null) {
                val firstGroup = modeList.firstOrNull()
                selectedMode = firstGroup?.micModeList?.firstOrNull()
                type = firstGroup?.type
            }
            // A missing or unknown type falls back to the first key. mutableMapOf keeps insertion
            // order, so that is the first group's button. If there are no groups, nothing is
            // checked.
            radioButtonTypeMap[type].let {
                if (it == null) {
                    radioButtonIdMap.keys.firstOrNull()
                } else {
                    it
                }
            }?.let {
                binding.radioGroup.check(it)
            }

            binding.icon.loadCircleImageWithPlaceholder(selectedMode?.showImage, null)
        }
    }

    inner class MicModeAdapter : BaseBindingAdapter<MicModeWithGroupBean.MicMode, VoiceroomItemRoomMicModeBinding>() {
        /**
         * Fits three items across after 28dp of spacing. For example, a 1080px screen at density 3
         * gives (1080 − 84) / 3 = 332px.
         */
        private val itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(28f)) / 3

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): VoiceroomItemRoomMicModeBinding {
            return VoiceroomItemRoomMicModeBinding.inflate(inflater, parent, false).also { binding ->
                binding.root.layoutParams.width = itemWidth
            }
        }

        override fun convert(helper: ViewBindingHolder<VoiceroomItemRoomMicModeBinding>, item: MicModeWithGroupBean.MicMode?) {
            with(helper.binding as VoiceroomItemRoomMicModeBinding) {
                val model = item
                val activity = this@RoomModeSetActivity
                // Highlighting compares each item with the activity's selectedMode using equals.
                val isSelected = activity.selectedMode == model
                ivFg.isSelected = isSelected
                ViewUtils.setGone(ivSelectIcon, ivFg.isSelected)
                ivPreviewMode.loadRoundedImage(model?.thumbnail, 8f)
                tvModeName.text = model?.modeName
                tvMicNum.text = String.format(
                    getStringRes(R.string.lantaren_mic_mode_num),
                    model?.num
                )
                // The selected item's name turns white and the others use grey 7e7e7e; the color
                // is resolved against the activity.
                tvModeName.setTextColor(
                    getResourceColor(
                    if (isSelected) R.color.color_voice_white else R.color.lantaren_color_7e7e7e,
                        activity
                ))
            }
        }
    }
}
