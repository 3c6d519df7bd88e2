// Stand-in for PictureSelector's PictureSelectorFragment (com.luck.picture.lib, not served by any
// registry). The app reaches it only from a storage-permission callback (login/handler/
// LoginHandler), under the R8 short names kept here: abchmkjy(permissions) when the permissions
// are refused, ablilpdv() when they are granted. The app picks media through the system picker
// (MediaPickerHelper), so this fragment only records the outcome and closes itself on refusal.
package com.luck.picture.lib;

import androidx.fragment.app.Fragment;

public class PictureSelectorFragment extends Fragment {
    private String[] deniedPermissions = new String[0];
    private boolean permissionGranted;

    public void abchmkjy(String[] permissions) {
        deniedPermissions = permissions;
        permissionGranted = false;
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    public void ablilpdv() {
        deniedPermissions = new String[0];
        permissionGranted = true;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public String[] getDeniedPermissions() {
        return deniedPermissions;
    }
}
