// Stand-in for PictureSelector's com.luck.picture.lib.config.SelectorConfig (not served by a
// registry): the settings of one picker selection, under the names the app sets them by.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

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
    public boolean isSingleDirectReturn;
    public boolean isPageSyncAlbumCount = true;
    public int maxSelectNum = 1;
    public boolean hasResultListener;
    public OnResultCallbackListener<LocalMedia> resultListener;
    public Object eventListener;
}
