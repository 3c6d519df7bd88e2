/*
 * Routes the chat screen's clicks by an integer action code chosen when each listener is built,
 * running everything against the shared Chatp2pActivity. Codes 0 to 2 do not act at once: they
 * call p2pPresent().getOtherUserInfo with a MessagePermissionCallback, and the send, guard or
 * unblock step runs only inside that callback's lambda. Codes 3 and 4 only show toasts, 5 opens
 * the gift dialog, 6 requests camera and audio permissions, and any other code builds and shows
 * the trade options bottom sheet.
 */
package com.selrevik.module_main.ui.activity

import android.Manifest
import android.view.View
import clicklisteners.DialogClickListener
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils
import com.example.common.utils.loadUserAvatar
import com.example.common.utils.removeImAccountPrefix as removeAccountPrefix
import com.selrevik.module_main.ui.dialog.BottomSheetShowListener
import com.selrevik.module_main.ui.dialog.TargetTouchListener as BottomSheetTouchListener
import com.selrevik.module_main.ui.dialog.DialogButtonClickListener
import com.selrevik.module_main.ui.dialog.TradeOptionsBottomSheet
import draterel.PermissionRequester

class Chatp2pClickListener(
    val activity: Chatp2pActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> {
                    // The text is read and checked at click time, so an empty input makes no user
                    // info request at all.
                    val contentData = mBinding.inputEdit.text.toString()
                    if (contentData.isNotEmpty()) {
                        p2pPresent().getOtherUserInfo(MessagePermissionCallback(activity) {
                            // The lambda sends the captured contentData, the text as it was at
                            // click time, not a fresh read of the input field.
                            sendMessage(contentData)
                        })
                    }
                }

                1 -> {
                    p2pPresent().getOtherUserInfo(MessagePermissionCallback(activity) {
                        // Whatever value the callback passes as it goes straight to clickGuard,
                        // and clickUnBlockList below receives it the same way.
                        clickGuard(it)
                    })
                }

                2 -> {
                    p2pPresent()
                        .getOtherUserInfo(MessagePermissionCallback(activity) {
                            clickUnBlockList(
                                it
                            )
                        })
                }

                3 -> {
                    // Codes 3 and 4 only tell the user about a block state; they change nothing
                    // and make no request.
                    kotlin.reflect.AppHelpers.showToast(getString(R.string.blocked_this_user))
                }

                4 -> {
                    kotlin.reflect.AppHelpers.showToast(getString(R.string.you_have_been_blocked))
                }

                5 -> {
                    // Hide the soft keyboard before showing the gift dialog
                    chatUiHelper.inputMethodManager.hideSoftInputFromWindow(chatUiHelper.inputEdit.windowToken, 0)
                    // The keyboard is hidden on the line above first, so it does not stay open
                    // over the gift dialog.
                    AppUtils.showDialogSafely(chatSendGiftDialogFragment, supportFragmentManager, "")
                }

                6 -> {
                    AppUtils.setDefaultAdapters(
                        PermissionRequester(activity).requestPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                        ),
                        Chatp2pInsetsListener(activity)
                    )

                }

                else -> {
                    // This branch handles every code not matched above, including negative codes
                    // and codes above 6.
                    val sheet = TradeOptionsBottomSheet(activity)
                    // The name falls back to chatAccount when nickname is empty, so a blank
                    // nickname with account "abc" shows "abc" as the name.
                    val userInfo2 = TradeOptionsBottomSheet.UserInfo(
                        userId = chatAccount.removeAccountPrefix(),
                        userName = nickname.let { it.takeIf { it.isNotEmpty() } }
                            ?: chatAccount,
                        avatarUrl = chatAccount
                    )
                    val chatMessageActionListener = ChatMessageActionListener(activity)
                    sheet.binding.apply {
                        tvName.text = userInfo2.userName
                        // The label uses the account after removeAccountPrefix, while chatAccount
                        // itself is also what gets passed as avatarUrl.
                        tvId.text = "ID:" + userInfo2.userId
                        loadUserAvatar(ivAvatar, userInfo2.avatarUrl)
                        btnCancel.setOnClickListener(DialogButtonClickListener(sheet, 5))
                        btnConfirm.isEnabled = true
                        // Inside apply, this is the sheet's binding, and DialogClickListener gets
                        // code 4 together with the sheet and a ChatMessageActionListener for the
                        // same activity.
                        btnConfirm.setOnClickListener(DialogClickListener(this, 4, sheet, chatMessageActionListener))
                        root.setOnTouchListener(BottomSheetTouchListener(sheet, 1))
                    }
                    sheet.dialog.show()
                    sheet.dialog.setOnShowListener(BottomSheetShowListener(sheet))

                }
            }
        }

    }
}
