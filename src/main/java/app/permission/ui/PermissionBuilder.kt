package app.permission.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.permission.util.PermissionChecker
import callback.RequestCallback

/**
 * One permission request for an activity or a fragment: [permissions] are asked for at run time,
 * [specialPermissions] are only checked. [adapter] may explain denied permissions and ask again,
 * [adapter2] may send the user to the app's settings; the outcome goes to the callback given to [request].
 */
class PermissionBuilder(
    @JvmField val activity: FragmentActivity?,
    @JvmField val fragment: Fragment?,
    @JvmField val permissions: MutableSet<String>,
    @JvmField val specialPermissions: MutableSet<String>
) {
    @JvmField
    var adapter: ExplainReasonCallback? = null

    @JvmField
    var adapter2: ForwardToSettingsCallback? = null

    @JvmField
    var currentDialog: Dialog? = null

    @JvmField
    val grantedPermissions = LinkedHashSet<String>()

    // What the dialog on screen asks about: true for the reason dialog, false for the settings one.
    @JvmField
    var showReason = false

    @JvmField
    var pendingDenied: List<String> = emptyList()

    private var callback: RequestCallback? = null

    val context: Context
        get() = activity ?: fragment!!.requireContext()

    fun request(callback: RequestCallback) {
        this.callback = callback
        PermissionRequester(this).request()
    }

    /**
     * Asks for [permissions] at run time; granted ones join [grantedPermissions], the rest go to the
     * reason callback, the settings callback or the result, in that order.
     */
    fun requestPermissions(permissions: Set<String>, task: ChainTask) {
        hostFragment().requestPermissions(permissions.toTypedArray()) { result ->
            val denied = ArrayList<String>()
            val rationale = ArrayList<String>()
            for ((permission, granted) in result) {
                if (granted) {
                    grantedPermissions.add(permission)
                } else {
                    grantedPermissions.remove(permission)
                    denied.add(permission)
                    if (shouldShowRationale(permission)) rationale.add(permission)
                }
            }
            val explain = adapter
            val forward = adapter2
            when {
                denied.isEmpty() -> finish()
                rationale.isNotEmpty() && explain != null -> explain.onExplainReason(ExplainScope(this, task), rationale)
                rationale.isEmpty() && forward != null -> forward.onForwardToSettings(ForwardScope(this, task), denied)
                else -> finish()
            }
        }
    }

    /**
     * Shows [message] about [permissions]; the positive button runs [task].onConfirm, the negative one
     * ends the request with what is granted so far.
     */
    fun showPermissionDialog(
        task: ChainTask,
        showReason: Boolean,
        permissions: List<String>,
        message: String,
        positiveText: String,
        negativeText: String
    ) {
        this.showReason = showReason
        pendingDenied = permissions
        val dialog = AlertDialog.Builder(hostActivity())
            .setMessage(message)
            .setPositiveButton(positiveText) { d, _ ->
                d.dismiss()
                task.onConfirm()
            }
            .setNegativeButton(negativeText) { d, _ ->
                d.dismiss()
                finish()
            }
            .setCancelable(false)
            .create()
        dialog.setOnDismissListener { currentDialog = null }
        currentDialog = dialog
        dialog.show()
    }

    /** Opens the app's system settings and runs [task] again when the user comes back. */
    fun openSettings(task: BasePermissionTask) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        hostFragment().startForResult(intent) { task.request() }
    }

    /** Reports the outcome to the callback once. */
    fun finish() {
        val cb = callback ?: return
        callback = null
        for (permission in specialPermissions) {
            if (PermissionChecker.isPermissionGranted(context, permission)) grantedPermissions.add(permission)
        }
        val granted = ArrayList(grantedPermissions)
        val denied = ArrayList<String>()
        for (permission in permissions + specialPermissions) {
            if (!grantedPermissions.contains(permission)) denied.add(permission)
        }
        cb.onResult(denied.isEmpty(), granted, denied)
    }

    private fun hostActivity(): FragmentActivity = activity ?: fragment!!.requireActivity()

    private fun shouldShowRationale(permission: String): Boolean =
        fragment?.shouldShowRequestPermissionRationale(permission)
            ?: activity!!.shouldShowRequestPermissionRationale(permission)

    private fun hostFragment(): HostFragment {
        val manager: FragmentManager = activity?.supportFragmentManager ?: fragment!!.childFragmentManager
        val existing = manager.findFragmentByTag(HOST_TAG)
        if (existing is HostFragment) return existing
        val host = HostFragment()
        manager.beginTransaction().add(host, HOST_TAG).commitNow()
        return host
    }

    /** A view-less fragment that runs the system permission and settings screens for the request. */
    class HostFragment : Fragment() {
        private var onPermissions: ((Map<String, Boolean>) -> Unit)? = null
        private var onSettings: (() -> Unit)? = null

        private val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                onPermissions?.invoke(result)
            }

        private val settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onSettings?.invoke()
            }

        fun requestPermissions(permissions: Array<String>, onResult: (Map<String, Boolean>) -> Unit) {
            onPermissions = onResult
            permissionLauncher.launch(permissions)
        }

        fun startForResult(intent: Intent, onReturn: () -> Unit) {
            onSettings = onReturn
            settingsLauncher.launch(intent)
        }
    }

    private companion object {
        const val HOST_TAG = "app.permission.ui.HostFragment"
    }
}
