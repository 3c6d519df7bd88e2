/*
 * Counts down the seconds left on a CP invitation. It posts one value per second to
 * remainingSeconds and stops at zero.
 */
package com.lantaren.ui.viewmodel.cp

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.lantaren.services.LantaRenService
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class InviteCpAcceptViewModel : BoundServiceBase() {

    val remainingSeconds = MutableLiveData<Long>()

    private val intervalMillis: Long = 1000L

    fun startTimeDown(allTime: Long, startTime: Long) {
        val currentTime = System.currentTimeMillis()
        // Integer division drops part seconds, so 2.9 s counts as 2.
        val timePassed = (currentTime - startTime) / 1000
        val remainingTime = allTime - timePassed

        if (remainingTime <= 0) {
            remainingSeconds.value = 0
            return
        }

        // Emits at once and then every second on a background scheduler, hence postValue. With
        // allTime 30 and 5 s passed, it posts 25 down to 0. A second call starts another timer
        // beside the first.
        Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS)
            .take(remainingTime + 1) // +1 to include 0
            .map { remainingTime - it }
            .subscribe(
                { remainingSeconds.postValue(it) },
                {},
                {}
            )
            .addTo(disposables)
    }

    override fun onBind(binder: LantaRenService.RoomSession) {}

    override fun onUnbind() {}
}
