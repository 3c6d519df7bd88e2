/*
 * Routes a click to one of three actions on a UserBackpackOperationDialog, chosen by the type
 * fixed at construction: opening the id-card dialog, opening the dialog at the buy-goods route, or
 * calling postUseItemResult. The two opening helpers are private extensions that do nothing when
 * the dialog's mallBean is null.
 */
package com.selrevik.module_main.ui.dialog.userBackpack

import android.view.View
import androidx.fragment.app.DialogFragment
import com.example.common.utils.AppUtils as CommonUtils
import com.netease.nimlib.m.ScreenHelpers

/**
 * 使用点击处理
 */
class UserBackpackClickListener(private val dialog: UserBackpackOperationDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        //显示不同的操作选项
        when(type){
            0 -> dialog.showUseIdCard()
            1 -> dialog.postUseItemResult()
            2 -> dialog.showUseBeacon()
            else -> dialog.postUseItemResult()
        }

    }

}
private fun UserBackpackOperationDialog.showUseIdCard() {
    mallBean?.let {mallBean->
     CommonUtils.showDialogSafely(ScreenHelpers.navigateWithSerializable("/module_mine/dialog/useIdCard","mallBean",mallBean,"null cannot be cast to non-null type androidx.fragment.app.DialogFragment") as DialogFragment, parentFragmentManager,"UseIdCardDialog")
    }
}
private fun UserBackpackOperationDialog.showUseBeacon() {
    mallBean?.let {mallBean->
     CommonUtils.showDialogSafely(ScreenHelpers.navigateWithSerializable("/module_mine/dialog/bugGoods","mallBean",mallBean,"null cannot be cast to non-null type androidx.fragment.app.DialogFragment") as DialogFragment, parentFragmentManager,"userBackpackBuyGoods")
    }
}
