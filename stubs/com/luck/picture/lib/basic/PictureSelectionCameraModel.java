// Stand-in for PictureSelector's com.luck.picture.lib.basic.PictureSelectionCameraModel (not served
// by a registry): one camera-only capture (chooseMode 1 images) with its settings in config; the app
// adds the camera fragment itself.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.config.SelectorConfig;

public final class PictureSelectionCameraModel {
    public final PictureSelector selector;
    public final SelectorConfig config = new SelectorConfig();

    public PictureSelectionCameraModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        config.chooseMode = chooseMode;
    }
}
