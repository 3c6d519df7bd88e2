/*
 * Checks each permission, records the granted ones on the shared builder, and either reports
 * success or has the builder request permissions with this task as the callback.
 */
package app.permission.ui

import app.permission.util.PermissionChecker

class PermissionRequester(permissionBuilder: PermissionBuilder) : BasePermissionTask(permissionBuilder) {

    override fun request() {
        val deniedPermissions = ArrayList<String>()
        for (permission in builder.permissions) {
            if (PermissionChecker.isPermissionGranted(builder.context, permission)) {
                builder.grantedPermissions.add(permission)
            } else {
                deniedPermissions.add(permission)
            }
        }

        // The denied list only picks the branch; the full builder.permissions list is then
        // requested.
        if (deniedPermissions.isEmpty()) {
            onAllGranted()
        } else {
            builder.requestPermissions(builder.permissions, this)
        }
    }

    override fun requestPermissions(deniedPermissions: List<String>) {
        // Granted {A} plus denied [B, A] becomes the set {A, B}.
        val allPermissions = HashSet<String>(builder.grantedPermissions)
        allPermissions.addAll(deniedPermissions)
        if (allPermissions.isNotEmpty()) {
            builder.requestPermissions(allPermissions, this)
        } else {
            onAllGranted()
        }
    }
}
