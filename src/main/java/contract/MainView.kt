package contract

import app.model.SignStatus
import com.example.module_net.response.CheckAppUpdateBean

/**
 * The main screen as MainPresent drives it: the update prompt and the boot pop-ups.
 */
interface MainView {
    /** A newer version is out. */
    fun showAppUpdate(updateBean: CheckAppUpdateBean)

    /** First open today while the check-in activity runs. */
    fun showAttendanceDone()

    /** The user's sign-in period is running (flag "YES"). */
    fun showSignStatus(signStatus: SignStatus)
}
