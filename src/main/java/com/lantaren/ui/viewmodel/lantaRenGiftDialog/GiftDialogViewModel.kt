package com.lantaren.ui.viewmodel.lantaRenGiftDialog

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.lantaren.services.LantaRenService.RoomSession as LocalBinder
import model.CpBoxInfo

/**
 * Bind and unbind do nothing; gifts is never set in this class.
 */
class GiftDialogViewModel : BoundServiceBase() {
    val gifts = MutableLiveData<CpBoxInfo?>()
    override fun onBind(binder: LocalBinder) {}
    override fun onUnbind() {}
}
