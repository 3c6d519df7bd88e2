/*
 * Predicate that keeps only non-null gift display entries whose viewType equals 1.
 */
package com.lantaren.ui.dialog.giftDialog

import com.net.retrofit.bean.LantaRenGiftBean

internal val getGiftListFilter: (LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?) -> Boolean = {
    it != null && it.viewType == 1
}
