/*
 * Handles clicks on the edit user info screen: code 0 closes the activity, and any other code
 * opens the picture selector to pick an image.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.example.common.utils.pictureSelector.PictureSelectorHelper

class EdUserInfoClickListener(
    val activity: EdUserInfoActivity,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is never used; only the action code fixed at construction decides what
     * happens.
     */
    override fun onClick(view: View?) {
        with(activity) {
            when (action) {
                0 -> {
                    finish()
                }

                else -> {
                    // The picked result goes to AlbumUploadCallback, not back to this listener.
                    PictureSelectorHelper.openImage(
                        activity,
                        1,
                        true,
                        1,
                        null,
                        AlbumUploadCallback(activity)
                    )
                }
            }
        }


    }
}
