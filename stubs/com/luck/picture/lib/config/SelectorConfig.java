// Stand-in for PictureSelector's com.luck.picture.lib.config.SelectorConfig (not served by a
// registry): the settings of one picker selection, under the names the app sets them by.
package com.luck.picture.lib.config;

import java.util.ArrayList;

public final class SelectorConfig {
    public int chooseMode;
    public Object imageEngine;
    public Object compressEngine;
    public boolean isCompressEnabled;
    public boolean isMultiple;
    public final ArrayList<Object> selectedItems = new ArrayList<>();
    public Object cropAspect;
    public int language;
    public final ArrayList<String> mimeTypes = new ArrayList<>();
    public int maxCount;
    public int selectionMode = 2;
    public boolean isCameraShown = true;
    public boolean previewEnabled = true;
    public boolean soundEnabled;
}
