/*
 * Splits requested permission names into normal and special sets, then hands both sets and the
 * owning activity or fragment to a PermissionBuilder. Each constructor sets one host. buildRequest
 * reads the app's target SDK from the activity if present, otherwise from the fragment.
 */
package draterel

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permission.ui.PermissionBuilder
import permission.PermissionLists

class PermissionRequester {
    @JvmField
    var fragment: Fragment? = null
    @JvmField
    var activity: FragmentActivity? = null
    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun requestPermissions(vararg permissions: String): PermissionBuilder {
        // The varargs are spread into a list so both entry points share the same sorting logic.
        return buildRequest(listOf(*permissions))
    }
    fun buildRequest(permissions: List<String>): PermissionBuilder {
        // Linked sets drop duplicate names while keeping request order.
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions = LinkedHashSet<String>()
        val currentSDK = Build.VERSION.SDK_INT
        val mFragment = fragment
        val mActivity = activity
        var targetSDK = 0
        if(mActivity != null) {
            targetSDK = mActivity.applicationInfo.targetSdkVersion
        } else {
            // With no activity, the fragment must be attached, because requireContext throws
            // otherwise.
            targetSDK = mFragment!!.requireContext().applicationInfo.targetSdkVersion
        }
        for (item in permissions) {
            if(PermissionLists.specialPermissions.contains(item)) {
                specialPermissions.add(item)
            } else {
                normalPermissions.add(item)
            }
        }
        if(specialPermissions.contains(ACCESS_BACKGROUND_LOCATION)) {
            // Background location is moved to the normal set on API 29, and on API 30 only when
            // the app targets below 30. For example, API 30 with target 29 moves it, while target
            // 30 keeps it special.
            if(currentSDK == Build.VERSION_CODES.Q ||
                (currentSDK == Build.VERSION_CODES.R && targetSDK < Build.VERSION_CODES.R)
                ) {
                specialPermissions.remove(ACCESS_BACKGROUND_LOCATION)
                normalPermissions.add(ACCESS_BACKGROUND_LOCATION)
            }
        }
        return PermissionBuilder(mActivity,mFragment,normalPermissions,specialPermissions)
    }
}
