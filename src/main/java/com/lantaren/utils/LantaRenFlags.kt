package com.lantaren.utils

import androidx.lifecycle.MutableLiveData

/**
 * App-wide switches the wallet screens share.
 */
object LantaRenFlags {
    // Whether the wallet shows the coin-seller entry; false on the audit version.
    val enabled = MutableLiveData<Boolean>()
}
