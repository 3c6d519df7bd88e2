package scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The scheduler timer results are observed on: the main thread.
 */
object SchedulerHolder {
    @JvmStatic
    val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
