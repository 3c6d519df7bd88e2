package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State TransactionDetailsActivity shares with its record pages and LantaRenChooseTimeDialog.
 */
class LantaRenBadgeViewModel : ViewModel() {
    // the date chosen in LantaRenChooseTimeDialog: year, month (1 to 12) and day
    val unreadCount = MutableLiveData<Int>()
    val pendingCount = MutableLiveData<Int>()
    val giftCount = MutableLiveData<Int>()

    // index of the page shown: 0 coins, 1 diamonds, 2 crystals
    val onlineCount = MutableLiveData<Int>()

    // true once a new date is committed, until the shown page has reloaded
    val muted = MutableLiveData<Boolean>()
}
