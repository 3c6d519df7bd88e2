/*
 * Provides a list view holder that can wobble its imgStartVideo view. The rotation animator is
 * created lazily and stored on the holder, so repeated calls reuse one animator for that view.
 */
package com.selrevik.module_main.ui.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.emicaluclator.loancalculations.R
import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder

class UserListHolder(view: View) : RecyclerViewHolder(view) {

    var rotationAnimator: ObjectAnimator? = null


    fun startRotation() {
        // 初始化动画（仅创建一次）
        if (rotationAnimator == null) {
            // Each cycle swings the view from 6° to -6° and back to 6° over 450 ms, and it repeats
            // indefinitely once started.
            rotationAnimator = ObjectAnimator.ofFloat(
                getView<View>(R.id.imgStartVideo),
                "rotation",
                6f, -6f, 6f  // 角度范围（6° → -6° → 6°）
            ).apply {
                duration = 450  // 单次时长 450ms
                repeatCount = ValueAnimator.INFINITE  // 无限循环
            }
        }
        // 开始动画
        rotationAnimator?.start()
    }
}
