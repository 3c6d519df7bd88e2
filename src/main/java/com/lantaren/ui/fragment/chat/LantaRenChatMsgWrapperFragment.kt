/*
 * Keeps a chat container in step with the room's mic mode, since both roomInfo and roomUpdate from
 * the activity-scoped view model feed applyMicMode. It parses the mode code, shows an error toast
 * and stops on an unknown code, marks the root selected in PK mode, and puts in the chat fragment
 * class that the mode names under a fixed tag.
 */
package com.lantaren.ui.fragment.chat

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.viewmodel.LantaRenViewModel
import databinding.VoiceroomFragmentChatMsgWrapperBinding
import kotlin.reflect.AppHelpers

class LantaRenChatMsgWrapperFragment : BaseFragment<ViewBinding>() {

    private val viewModel: LantaRenViewModel by activityViewModels()

    private val fragmentTag:String="micChatMsgFragmentTag"

    override fun loadData() {}

    override fun initListeners() {}

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding=VoiceroomFragmentChatMsgWrapperBinding.inflate(inflater)

    override fun initViews() {

        // 首次进入与房间更新都通过同一逻辑同步麦位模式

        viewModel.roomInfo.observe(this) { roomInfo ->
            applyMicMode(roomInfo.micMode)
        }

        viewModel.roomUpdate.observe(this) { roomInfo ->
            applyMicMode(roomInfo.micMode)
        }


    }

    private fun applyMicMode(micMode: String?) {
        // A null micMode is looked up as an empty string, and an unknown code returns before any
        // view or fragment changes.
        val mode = SeatsType.fromCode(micMode.orEmpty())
        if (mode == null) {
            AppHelpers.showToast(R.string.lantaren_text_mic_mode_error)
            return
        }
        val pkMode=mode==SeatsType.PK
        binding<VoiceroomFragmentChatMsgWrapperBinding>().root.post {
            // 选中态对应 PK 模式
            binding<VoiceroomFragmentChatMsgWrapperBinding>().root.isSelected = pkMode
        }
        // 根据麦位模式切换对应的聊天页（普通麦位/PK）
        val currentFragment = childFragmentManager.findFragmentByTag(fragmentTag)
        val cls = mode.chatFragmentClass
        // The class check avoids recreating the page when an update repeats the current mode, and
        // with no tagged fragment yet, null differs from cls, so the first call replaces.
        if (currentFragment?.javaClass != cls) {
            // allowStateLoss lets an update arriving after state is saved still switch pages,
            // though that change may be lost on restore.
            childFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.fragment_chat_msg_wrapper, cls, null, fragmentTag)
            }
        }
    }

}
