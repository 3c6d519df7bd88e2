package app.view

import android.content.Context
import java.io.File

/**
 * Keeps the SIGQUIT resend state: how many resends the count file holds, when the last SIGQUIT was
 * recorded and whether a resend is pending.
 */
class SigQuitMonitor(private val context: Context) {
    var resendCount = 0
    var lastSigQuitTime = 0L
    var resendPending = false

    /** The file that holds the resend count. */
    fun getSigQuitFile(): File = File(context.filesDir, "sig_quit_count")
}
