package com.lantaren.ui.viewmodel

import android.graphics.Rect
import androidx.lifecycle.abclabja_2
import lantaren.binding.BoundServiceBase
import com.lantaren.services.LantaRenService

/**
 * Holds the rect of the floating window and whether it is visible
 * (initially not).
 */
class FloatingWindowViewModel : BoundServiceBase() {
    val windowRectLiveData: abclabja_2<Rect?> = abclabja_2<Rect?>()
    @JvmField
    val windowVisibleLiveData: abclabja_2<Boolean?> =
        abclabja_2<Boolean?>(false)

    /**
     * Binding feeds neither LiveData.
     */
    override fun onBind(binder: LantaRenService.LocalBinder) {
    }

    override fun onUnbind() {}

}
