/*
 * Defers one of two actions, chosen by which constructor built the task. For a playback view, it
 * reports error or finish to an AnimListener, but only if the view's pendingState is still the
 * captured state. For a switch button, it runs the callback with the checked value while the
 * change listener is detached, then reattaches the owning activity. Fields are loosely typed and
 * cast back in run() by mode.
 */
package com.example.common.widget.playresource

import android.view.View
import anim.AnimListener
import com.example.common.widget.SwitchButton
import com.selrevik.module_main.ui.activity.PrivacySettingActivity

class CheckedChangeTask : Runnable {

    val mode: Int

    val mSubject: View

    /**
     * Either the (Boolean) -> Unit callback or a PlayState, depending on mode.
     */
    val mCallback: Any

    val isChecked: Boolean

    val mOwner: Any?

    constructor(
        view: SwitchButton,
        listener: (Boolean) -> Unit,
        isChecked: Boolean,
        owner: PrivacySettingActivity
    ) {
        mode = 1
        mSubject = view
        mCallback = listener
        this.isChecked = isChecked
        mOwner = owner
    }

    constructor(
        view: PlayMp4SvgaResourceView,
        state: PlayMp4SvgaResourceView.PlayState,
        isChecked: Boolean,
        owner: AnimListener?
    ) {
        mode = 0
        mSubject = view
        mCallback = state
        this.isChecked = isChecked
        mOwner = owner
    }

    override fun run() {
        when (mode) {
            0 -> {
                // 仅当播放状态未变时回调结果
                val view = mSubject as PlayMp4SvgaResourceView
                // Identity check: if a newer pendingState has replaced the captured one, this task
                // is stale and reports nothing.
                if (view.pendingState === (mCallback as PlayMp4SvgaResourceView.PlayState)) {
                    // The listener is checked on the view but called on the captured owner;
                    // isChecked true means error.
                    if (null != view.playAnimListener) {
                        val owner = mOwner as AnimListener?
                        if (isChecked) {
                            owner?.onError()
                        } else {
                            owner?.onFinish()
                        }
                    }
                }
            }

            else -> {
                // 更新开关状态时不触发监听
                val button = mSubject as SwitchButton
                val callback = mCallback as (Boolean) -> Unit
                val owner = mOwner as PrivacySettingActivity
                button.setOnCheckedChangeListener(null)
                callback.invoke(isChecked)
                button.setOnCheckedChangeListener(owner)
            }
        }
    }
}
