// Stand-in for PictureSelector's com.luck.picture.lib.interfaces.OnResultCallbackListener (not served
// by a registry): told the picked items, or that the pick was cancelled.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
