/*
 * Finishes the hosting activity when a preview is tapped, casting the fragment to the preview
 * class that type selects.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.view.View
import com.lantaren.base.BaseFragment

class CloseClickListener(private val fragment: BaseFragment<*>, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 0, 1 and 2 select fixed classes; any other value falls to the rides cast, and a
        // mismatched fragment throws ClassCastException.
        when(type) {
            // 身份证
            0 -> {
                (fragment as PreviewIdCardFragment).activity?.finish()
            }
            // 麦位波纹
            1 -> {
                (fragment as PreviewMicWaveFragment).activity?.finish()
            }
            // 靓照
            2 -> {
                (fragment as PreviewProfileCardFragment).activity?.finish()
            }
            // 座驾
            else -> {
                (fragment as PreviewRidesFragment).activity?.finish()
            }
        }
    }
}
