// Stand-in for PictureSelector's com.luck.picture.lib.basic.PictureSelectionModel (not served by a
// registry): one picker selection (chooseMode 1 images, 2 videos) with its settings in config.
// The picker screens are not part of the build, so start() reports that by throwing; the app's
// callers catch it and open the system photo picker instead.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelectionModel {
    public final PictureSelector selector;
    public final SelectorConfig config = new SelectorConfig();

    public PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        config.chooseMode = chooseMode;
    }

    public void start(OnResultCallbackListener<LocalMedia> listener) {
        if (selector.activityRef.get() == null) {
            throw new NullPointerException("Activity cannot be null");
        }
        throw new UnsupportedOperationException("the PictureSelector screens are not bundled");
    }

    /** The picker screens are not bundled, so the pick ends at once as one the user cancelled. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (selector.activityRef.get() == null) {
            throw new NullPointerException("Activity cannot be null");
        }
        listener.onCancel();
    }
}
