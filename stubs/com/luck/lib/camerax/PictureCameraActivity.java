// Stand-in for PictureSelector-CameraX's PictureCameraActivity (com.luck.lib.camerax, not served by any registry): the
// camera screen. Only its permission hand-back is used: setPermissionsResultAction keeps the callback (the tree's copy
// of the library's PermissionResultCallback, eldatia.PermissionCallback), and the result of a request tells it
// granted when every permission was granted, else denied.
package com.luck.lib.camerax;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import eldatia.PermissionCallback;

public class PictureCameraActivity extends AppCompatActivity {
    private PermissionCallback permissionResultCallback;

    public void setPermissionsResultAction(PermissionCallback callback) {
        permissionResultCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionResultCallback;
        if (callback == null) {
            return;
        }
        permissionResultCallback = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }
}
