package com.lantaren.ui.viewmodel.lantaRenGiftDialog

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.lantaren.services.LantaRenService.RoomSession as LocalBinder
import model.CpBoxInfo

/**
 * Bind and unbind do nothing; gifts is never set in this class.
 */
class GiftDialogViewModel : BoundServiceBase() {
    val gifts = MutableLiveData<CpBoxInfo>()
    override fun onBind(binder: LocalBinder) {}
    override fun onUnbind() {}

    /** Follows the activity's room session: a session arrived. */
    fun onBinderConnected(binder: LocalBinder) = bind(binder)

    /** Follows the activity's room session: the session is gone. */
    fun onBinderDisconnected() = unbind()
}
