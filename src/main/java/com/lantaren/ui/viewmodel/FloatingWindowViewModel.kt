package com.lantaren.ui.viewmodel

import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.lantaren.services.LantaRenService

/**
 * Holds the rect of the floating window and whether it is visible
 * (initially not).
 */
class FloatingWindowViewModel : BoundServiceBase() {
    val windowRectLiveData: MutableLiveData<Rect?> = MutableLiveData<Rect?>()
    @JvmField
    val windowVisibleLiveData: MutableLiveData<Boolean?> =
        MutableLiveData<Boolean?>(false)

    /**
     * Binding feeds neither LiveData.
     */
    override fun onBind(binder: LantaRenService.RoomSession) {
    }

    override fun onUnbind() {}

}
