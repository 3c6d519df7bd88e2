package callbacks

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** Told when a screen's work ends (with its activity) and when its views are in place (with their parent). */
interface ViewLifecycleObserver {
    fun onFinish(activity: FragmentActivity)

    fun onSuccess(group: ViewGroup)
}
