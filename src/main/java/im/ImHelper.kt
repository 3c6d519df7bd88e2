package im

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.common.utils.IMBroadcastMsgManager

/** The app's IM wiring that follows the IM SDK's start in the main process. */
object ImHelper {
    /** Listens for IM broadcast messages for as long as the app process lives. */
    @JvmStatic
    fun init(@Suppress("UNUSED_PARAMETER") application: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(IMBroadcastMsgManager.INSTANCE)
    }
}
