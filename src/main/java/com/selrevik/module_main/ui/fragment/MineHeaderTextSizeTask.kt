/*
 * Sets the avatar name's text size in pixels to 44% of its own height, so a height of 100 px gives
 * 44 px. Before layout the height is 0.
 */
package com.selrevik.module_main.ui.fragment

import android.util.TypedValue
import databinding.ModuleMineFragmentMineBinding

class MineHeaderTextSizeTask (
    private val mineFragment: MineFragment
) :Runnable{
    override fun run() {
        (mineFragment.binding as ModuleMineFragmentMineBinding).customizedAvatarName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (mineFragment.binding as ModuleMineFragmentMineBinding).customizedAvatarName.height * 0.44f
        )
    }
}
