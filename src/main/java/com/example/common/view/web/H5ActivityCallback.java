/*
 * Receives the outcome of a media picker and hands it back to an H5WebActivity. A result passes
 * its first item to sendChosenImage, and a cancel calls callbackChooseImageCancel. The type given
 * at construction picks a switch branch, and every branch makes the same call.
 */
package com.example.common.view.web;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class H5ActivityCallback implements OnResultCallbackListener<LocalMedia> {
    public final int type;
    public final H5WebActivity activity;

    public H5ActivityCallback(H5WebActivity activity, int i) {
        type = i;
        this.activity = activity;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        switch (type) {
            case 0:
                // A null list passes null to sendChosenImage.
                LocalMedia chatPicture = result != null ? (LocalMedia) CollectionsKt.firstOrNull(result) : null;
                // firstOrNull also gives null for an empty list, and any items after the first are
                // dropped.
                activity.sendChosenImage(chatPicture);
                return;
            default:
                LocalMedia chatPicture1 = result != null ? (LocalMedia) CollectionsKt.firstOrNull(result) : null;
                activity.sendChosenImage(chatPicture1);
                return;
        }
    }

    @Override
    public final void onCancel() {
        switch (type) {
            case 0:
                activity.callbackChooseImageCancel();
                return;
            default:
                activity.callbackChooseImageCancel();
                return;
        }
    }
}
