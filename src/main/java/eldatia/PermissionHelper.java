/*
 * Checks and requests Android runtime permissions. requestPermissions acts only when called from a
 * PictureCameraActivity: it collects the permissions not yet granted and either requests them from
 * that activity or reports success at once. hasPermissions answers whether every permission in a
 * list is granted.
 */
package eldatia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.luck.lib.camerax.PictureCameraActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {

    public static PermissionHelper instance;

    public static void requestPermissions(Activity context, String[] permissions, PermissionCallback permissionCallback) {
        List<String[]> requestions = new ArrayList<>();
        requestions.add(permissions);

        // For any other activity the method does nothing and the callback is never called.
        if (context instanceof PictureCameraActivity) {
            ArrayList<String> unGrantedPermissions = new ArrayList<>();
            for (String[] requestion : requestions) {
                for (String permission : requestion) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        unGrantedPermissions.add(permission);
                    }
                }
            }

            // The callback is handed to the activity before the request is issued. An empty
            // permissions array leaves nothing ungranted and goes straight to onGranted.
            if (unGrantedPermissions.size() > 0) {
                ((PictureCameraActivity) context).setPermissionsResultAction(permissionCallback);
                String[] unGrantedPermissionsArray = new String[unGrantedPermissions.size()];
                unGrantedPermissions.toArray(unGrantedPermissionsArray);
                androidx.core.app.ActivityCompat.requestPermissions(context, unGrantedPermissionsArray, 10086);
            } else {
                permissionCallback.onGranted();
            }
        }
    }

    /**
     * Creates the instance on first call, checking again inside the lock so that two racing
     * threads do not both create one.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }

        return instance;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first ungranted permission; an empty array returns true.
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
