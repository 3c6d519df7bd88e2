// Stand-in for PictureSelector's PictureOnlyCameraFragment (com.luck.picture.lib). The app adds it
// over its content view to take one photo. No camera runs under this build, so the stand-in
// closes itself at once, as a capture the user cancelled.
package com.luck.picture.lib;

import androidx.fragment.app.Fragment;

public class PictureOnlyCameraFragment extends Fragment {
    @Override
    public void onStart() {
        super.onStart();
        if (!getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
