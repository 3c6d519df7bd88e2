/*
 * Routes item taps from the lists in a LantaRenCardDialog to actions, with the list chosen by the
 * type given at construction: 0 for the medals entry, 1 for the mic-operation adapter, and any
 * other value for the user-operation adapter. Each branch reads the viewed user's id and profile
 * from the dialog's userInfoViewModel. For types 1 and above, position indexes that adapter's
 * items. Most actions start the next step and then close the card with dismissAllowingStateLoss.
 * Follow-up dialogs go to the card's child or parent fragment manager.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.View
import androidx.fragment.app.DialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils as CommonUtils
import com.example.module_net.response.UserBean
import com.lantaren.services.RTCService
import com.lantaren.ui.dialog.LantaRenChatInputDialog
import com.lantaren.ui.dialog.giftDialog.LantaRenGiftDialog

/**
 * type stays fixed for the instance, so each list needs its own listener; if the type does not
 * match the list, position is read from a different adapter.
 */
class LantaRenCardClickListener2(
    val dialog: LantaRenCardDialog, val type: Int
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (type) {
            0 -> {
                // If the user id has not loaded yet, the tap does nothing.
                val userId = dialog.userInfoViewModel.userId.value ?: return
                val userInfoData = dialog.userInfoViewModel.userInfo.value
                // A missing profile counts as the board being hidden, so the medals list opens
                // only when the profile is loaded and its flag is true.
                val showGiftBoard = userInfoData?.isShowGiftBoard ?: false
                if (showGiftBoard) {
                    val dialogMedals = AppRouter.navigateWithStringAs<DialogFragment>(
                        "/module_lantaren/dialog/medalsList", "userId", userId
                    )
                    // The medals dialog goes on childFragmentManager, nested inside the card, and
                    // unlike the other actions this branch leaves the card open.
                    dialogMedals.show(dialog.childFragmentManager, "LantaRenMedalsDialog")
                }
            }

            1 -> {
                //1:下麦2:闭麦，3:开麦，4:清除魅力值，5:踢出房间
                val micOperatorType = dialog.micUserRoomOperateAdapter.items[position].operate.type
                if (micOperatorType == 1) {
                    //下麦
                    val userId = dialog.userInfoViewModel.userId.value
                    // When the viewed user is the logged-in user, leaving the mic goes through
                    // RTCService on the binder instead of the view model. If binder or service is
                    // null the call is skipped, but the card still closes.
                    if (userId == UserBean.getUserBean()?.getId()) {
                        //说明是自己下麦
                        dialog.userInfoViewModel.binder?.getService(RTCService::class.java)
                            ?.downMic()
                    } else {
                        //用户下麦
                        dialog.userInfoViewModel.makeUserDownMic()
                    }
                    dialog.dismissAllowingStateLoss()
                } else if (micOperatorType == 2) {
                    //闭麦
                    dialog.userInfoViewModel.setMicClose(dialog.micInfo?.micSeatPosition.toString())
                    dialog.dismissAllowingStateLoss()
                } else if (micOperatorType == 3) {
                    //开麦
                    dialog.userInfoViewModel.setMicOpen(dialog.micInfo?.micSeatPosition.toString())
                    dialog.dismissAllowingStateLoss()
                } else if (micOperatorType == 4) {
                    //清楚魅力值
                    dialog.userInfoViewModel.clearUserLantaRenCharm()
                    dialog.dismissAllowingStateLoss()
                } else if (micOperatorType == 5) {
                    //踢出房间
                    dialog.userInfoViewModel.kickUserOutRoom()
                    dialog.dismissAllowingStateLoss()
                }

            }

            else -> {
                // position indexes userOperateAdapter here, not the mic adapter used for type 1.
                val userOperatorType = dialog.userOperateAdapter.items[position].operateItem.type
                if (userOperatorType == 1) {
                    dialog.userInfoViewModel.likeUser()
                } else if (userOperatorType == 2) {
                    dialog.userInfoViewModel.likeUser()
                } else if (userOperatorType == 3) {
                    val userId: String? = dialog.userInfoViewModel.userId.value
                    // Mentioning yourself is not offered: when the ids match as strings, nothing
                    // happens and the card stays open.
                    if (userId != UserBean.getUserBean()?.getId().toString()) {
                        // If the nickname has not loaded, the tap is ignored. A nickname of Ann
                        // prefills the input with "@Ann".
                        val userNickName = dialog.userInfoViewModel.userInfo.value?.nickName ?: return
                        val dialogChatInput = LantaRenChatInputDialog(
                            "@${userNickName}", true
                        )
                        // It is shown on parentFragmentManager so it stays up after the card is
                        // dismissed on the next line.
                        dialogChatInput.show(
                            dialog.parentFragmentManager, "LantaRenChatInputDialog"
                        )
                        dialog.dismissAllowingStateLoss()
                    }
                } else if (userOperatorType == 4) {
                    val userId = dialog.userInfoViewModel.userId.value
                    // The chat account is the fixed prefix with the user id appended, so id 42
                    // gives the prefix followed by "42".
                    val userP2pDialog = AppRouter.navigateWithStringAs<DialogFragment>(
                        "/module_chat/dialog/bottom_sheet_chat_p2p",
                        "chat_account",
                        "sawtna${userId}"
                    )
                    CommonUtils.showDialogSafely(
                        userP2pDialog, dialog.parentFragmentManager, "bottomSheetChatP2p"
                    )
                    dialog.dismissAllowingStateLoss()
                } else if (userOperatorType == 5) {
                    //发送礼物给用户
                    val userId: String? = dialog.userInfoViewModel.userId.value
                    if (userId != UserBean.getUserBean()?.getId().toString()) {
                        //查看礼物弹窗是否显示
                        val giftListFragment =
                            dialog.parentFragmentManager.findFragmentByTag("LantaRenGiftDialog")
                        // A new gift dialog opens only when no fragment tagged LantaRenGiftDialog
                        // is attached. If one is, the card stays open and no second dialog is
                        // stacked.
                        if (giftListFragment == null || !giftListFragment.isAdded) {
                            val giftDialog = LantaRenGiftDialog(dialog.userInfoViewModel.userId.value)
                            giftDialog.show(dialog.parentFragmentManager)
                            dialog.dismissAllowingStateLoss()
                        }
                    }

                }
            }
        }
    }
}
