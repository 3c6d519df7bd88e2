/*
 * Observer for gift data that drops the lucky Duo tab when the server marks it hidden or sends it
 * no displayable gifts. It then hands each gift group to the page that matches its type, but only
 * while the dialog is not dismissing.
 */
package com.lantaren.ui.dialog.giftDialog

import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.LantaRenGiftBean

class LantaRenGiftDialogInitListener4(private val dialog: LantaRenGiftDialog) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val gift = it as LantaRenGiftBean?
        if (gift != null) {
            // Type "10" is the Duo group; when no such group exists, res is null, and the check
            // for a non-null display entry removes the tab.
            val res = gift.find { x -> x.giftType == "10" }
            if (res?.tabVisible == false) {
                // 幸运礼物Duo是否显示
                dialog.removeGiftTab(R.string.lantaren_text_lucky_duo)
            } else if (res?.giftDisplayVOList?.any { it != null } != true) {
                dialog.removeGiftTab(R.string.lantaren_text_lucky_duo)
            }
        }
        if (gift != null) {
            val tabTypes = dialog.tabTypes
            gift.forEach {
                // Unknown types, and types whose tab is not in tabTypes, give -1 and are skipped.
                val pos = when (it.giftType) {
                    "1" -> tabTypes.indexOf(R.string.lantaren_text_normal) // 普通礼物
                    "3" -> tabTypes.indexOf(R.string.lantaren_text_lucky)  // 幸运礼物
                    "4" -> tabTypes.indexOf(R.string.lantaren_text_cp)     // cp礼物
                    "5" -> tabTypes.indexOf(R.string.lantaren_text_custom)     // 自定义礼物
                    "6" -> tabTypes.indexOf(R.string.lantaren_text_aritocracy)  // 贵族礼物
                    "7" -> tabTypes.indexOf(R.string.lantaren_text_country)     // 同国家礼物
                    "9" -> tabTypes.indexOf(R.string.voice_text_my_custom) // 个人形象
                    "10" -> tabTypes.indexOf(R.string.lantaren_text_lucky_duo)     // 幸运礼物Duo
                    else -> -1
                }
                if (pos >= 0 && !dialog.isDismissing) {
                    dialog.setGiftList(pos, it)
                }
            }
        }
    }
}
