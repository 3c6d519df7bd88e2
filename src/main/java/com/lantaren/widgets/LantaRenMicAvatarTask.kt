/*
 * Depending on kind, either shows the owner's mic status once it is attached, or sizes the
 * user-name text from the name view's laid-out height.
 */
package com.lantaren.widgets

import android.util.TypedValue

class LantaRenMicAvatarTask(val owner: LantaRenBaseMicAvatar, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (owner.isAttachedToWindow) owner.setMicStatusVisible(true)
            }

            else -> {
                // For example, a name view 50 px tall gets 22 px text; before layout the height is
                // 0, so the size is 0.
                val textRealHeight = this@LantaRenMicAvatarTask.owner.mBinding.qmUserName.getHeight() * 0.44f
                this@LantaRenMicAvatarTask.owner.mBinding.qmUserName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textRealHeight
                )
                this@LantaRenMicAvatarTask.owner.mBinding.qmUserName.setSelected(true)
            }
        }
    }
}
