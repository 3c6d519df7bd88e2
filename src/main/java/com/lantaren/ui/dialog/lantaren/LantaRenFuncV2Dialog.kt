package com.lantaren.ui.dialog.lantaren

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.lantaren.binding.MicBaseDialogBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.SectionEntity
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.getStringRes
import com.lantaren.bean.SeatsType
import com.lantaren.ui.adapter.LantaRenFuncV2Adapter
import com.lantaren.ui.dialog.MicBaseRigDialog
import com.lantaren.ui.viewmodel.LantaRenFuncViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import com.net.retrofit.bean.RoomGame
import kotlinx.coroutines.launch
import lantaren.binding.DialogItemSelectAction
import lantaren.binding.IdentityChangeCollector
import lantaren.binding.LantaRenViewModelLazy
import ui.tipdialog.BaseTipDialog

/**
 * The room owner's function panel: a grid of room switches and tools, then the hot games the room
 * can switch to. Taps are handled by [LantaRenFuncListener]; a change of the user's room identity
 * closes the panel.
 */
class LantaRenFuncV2Dialog : BaseDialogFragment<MicBaseDialogBinding>() {

    val viewModel: LantaRenViewModel by activityViewModels()

    val lantaRenViewModel: LantaRenViewModel
        get() = viewModel

    /** Created on first use and bound to the room service session of the hosting activity. */
    val funcViewModelLazy = lazy { LantaRenViewModelLazy(this).value as LantaRenFuncViewModel }

    /** The close-PK prompt, built on the first tap on the PK row and reused afterwards. */
    var pkTipDialog: BaseTipDialog? = null

    val lantaRenFuncV2Adapter = LantaRenFuncV2Adapter(mutableListOf())

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): MicBaseDialogBinding {
        return MicBaseDialogBinding.inflate(inflater, parent)
    }

    override fun bindData() {
        val rootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as? ViewGroup
        if (rootView != null) {
            binding.blurBackground.setupBlur(rootView, 20f)
        }
        binding.micRecycler.layoutManager = GridLayoutManager(requireContext(), 4).apply {
            // Headers take the whole row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (lantaRenFuncV2Adapter.data.getOrNull(position)?.isHeader == true) 4 else 1
            }
        }
        binding.micRecycler.adapter = lantaRenFuncV2Adapter
        lantaRenFuncV2Adapter.setOnItemClickListener(LantaRenFuncListener(this))
        binding.actionButton.setOnClickListener { dismissAllowingStateLoss() }

        val funcViewModel = funcViewModelLazy.value
        funcViewModel.hotGames.observe(this) { setSections(it) }
        lifecycleScope.launch { funcViewModel.userIdentityFlow.collect(IdentityChangeCollector(this@LantaRenFuncV2Dialog)) }
        setSections(null)
        funcViewModel.getHotGamesInfo()
    }

    private fun setSections(games: List<RoomGame?>?) {
        val roomInfo = viewModel.roomInfo.value
        val roomState = viewModel.roomState.value
        val sections = arrayListOf<FuncV2Section>()
        // Only the owner and the room's admins get the room tools.
        if (roomInfo?.isOwner == true || roomInfo?.isIdentityManager == true) {
            sections.add(FuncV2Section(true, getStringRes(R.string.text_settings)))
            sections.add(FuncV2Section(false, null, LantaRenFuncType.ROOM_SET, R.mipmap.lantaren_icon_func_room_set, getStringRes(R.string.text_settings)))
            sections.add(FuncV2Section(false, null, LantaRenFuncType.CLOSE_VOICE,
                if (roomState?.muted == true) R.mipmap.lantaren_icon_func_voice_false else R.mipmap.lantaren_icon_func_voice_true,
                getStringRes(R.string.lantaren_text_lantaren_func_soud)))
            sections.add(FuncV2Section(false, null, LantaRenFuncType.EXTEND, R.mipmap.lantaren_icon_func_room_set, getStringRes(R.string.lantaren_text_room_change_password)))
            sections.add(FuncV2Section(false, null, LantaRenFuncType.CLOSE_PK,
                if (SeatsType.isPkType(roomInfo.micMode ?: "")) R.mipmap.lantaren_icon_func_pk_open else R.mipmap.lantaren_icon_func_pk_close,
                getStringRes(R.string.lantaren_text_pk)))
            sections.add(FuncV2Section(false, null, LantaRenFuncType.PLAY_MUSIC, R.mipmap.lantaren_icon_func_sound, getStringRes(R.string.lantaren_text_lantaren_func_music)))
            sections.add(FuncV2Section(false, null, LantaRenFuncType.CHANGE_BG, R.mipmap.lantaren_icon_func_room_set, getStringRes(R.string.lantaren_text_lantaren_func_background)))
            sections.add(FuncV2Section(false, null, LantaRenFuncType.CLEAR_HEAT, R.mipmap.lantaren_icon_dialog_user_info_clear_diamonds, getStringRes(R.string.lantaren_text_lantaren_func_clear_charm)))
            sections.add(FuncV2Section(false, null, LantaRenFuncType.CLEAR_PUBLIC_MESSAGES, R.mipmap.lantaren_icon_dialog_user_info_clear_diamonds, getStringRes(R.string.lantaren_text_lantaren_func_clear_chat)))
        }
        // Sharing the room is open to everyone in it.
        sections.add(FuncV2Section(false, null, LantaRenFuncType.SHARE, R.mipmap.lantaren_icon_func_room_set, getStringRes(R.string.lantaren_text_lantaren_func_share)))
        if (roomInfo?.isOwner == true || roomInfo?.isIdentityManager == true) {
            val gameRows = games.orEmpty().filterNotNull()
            if (gameRows.isNotEmpty()) {
                sections.add(FuncV2Section(true, getStringRes(R.string.text_hot_game)))
                gameRows.forEach { sections.add(FuncV2Section(false, null, LantaRenFuncType.CHANGE_RCADO, game = it)) }
            }
        }
        lantaRenFuncV2Adapter.setNewData(sections)
    }

    /** Offers changing the room password or unlocking the room. */
    fun showRoomSettingDialog(fragmentManager: FragmentManager) {
        val values = arrayListOf(R.string.lantaren_text_room_change_password, R.string.lantaren_text_room_unlock_room)
        // The menu hands back the chosen string id; DialogItemSelectAction acts on its index.
        MicBaseRigDialog(values) { DialogItemSelectAction(this, fragmentManager)(values.indexOf(it)) }.show(fragmentManager, "MicBaseRigDialog")
    }

    /** Opens the password dialog in SET mode for the current room; nothing without room info. */
    fun showSubDialog(fragmentManager: FragmentManager) {
        val roomInfo = viewModel.roomInfo.value ?: return
        val dialog = ARouter.getInstance()
            .build("/module_lantaren/dialog/voice_room_password")
            .withString("roomId", roomInfo.roomId)
            .withString("type", "SET").navigation()
        (dialog as DialogFragment).show(fragmentManager, "voice_room_password")
    }

    /** A header row (title only) or a function row; a row with a game switches the room to it. */
    class FuncV2Section(
        isHeader: Boolean,
        val title: String?,
        val type: LantaRenFuncType? = null,
        val iconRes: Int = 0,
        val text: String? = null,
        val game: RoomGame? = null,
    ) : SectionEntity<RoomGame>(isHeader, title)
}
