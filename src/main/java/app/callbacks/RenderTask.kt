/*
 * Runs one of several actions against an untyped target with two integer arguments, chosen by an
 * integer type code. The constructor fixes the target, both arguments and the code, and run()
 * casts the target to the type that code expects, so a target of the wrong type throws
 * ClassCastException. Codes 0 and 1 apply the pair as a position or a size. Codes 2 to 6 hand the
 * target and pair to static helpers, and any other code shows a VIP tip dialog.
 */
package app.callbacks

import android.opengl.GLES20
import com.bytedance.realx.video.SurfaceTextureHelper
import com.bytedance.realx.video.SurfaceViewRenderer
import com.emicaluclator.loancalculations.R
import com.netease.nimlib.chatroom.a.a
import com.ss.bytertc.engine.ui.VideoFrameRender
import com.lantaren.widgets.trajectory_anim.SendGiftTrajectoryGLTextureView
import com.selrevik.module_main.ui.activity.EdUserInfoActivity
import com.selrevik.module_main.ui.activity.VipTipCallback as VipLevelCallback
import ui.tipdialog.BaseTipDialog

class RenderTask(
    private val target: Any,
    private val arg1: Int,
    private val arg2: Int,
    private val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // updateView runs at most once, and only if a coordinate changed; e.g. at position
                // (10,20) with args (10,25) only Y is set, then one redraw follows.
                var needsUpdate = false
                val display: BaseDisplayItem = target as BaseDisplayItem
                if (display.positionX != arg1) {
                    display.positionX = arg1
                    needsUpdate = true
                }
                if (display.positionY != arg2) {
                    display.positionY = arg2
                    needsUpdate = true
                }
                if (needsUpdate) {
                    display.updateView()
                }
            }
            1 -> {
                //同步渲染尺寸，GL就绪时更新视口
                val trajectoryGLTextureView: SendGiftTrajectoryGLTextureView =target as SendGiftTrajectoryGLTextureView
                // The size is stored even when GL is not ready, so the stored values are current
                // whenever the renderer later becomes ready.
                trajectoryGLTextureView.renderer.viewWidth  = arg1
                trajectoryGLTextureView.renderer.viewHeight = arg2
                if (trajectoryGLTextureView.renderer.isReady()) {
                    // The GL context is made current first because glViewport acts on the current
                    // context.
                    trajectoryGLTextureView.renderer.makeCurrent()
                    GLES20.glViewport(0, 0, arg1, arg2)
                }
            }
            2 -> SurfaceTextureHelper.abxieqzw(target as SurfaceTextureHelper, arg1, arg2)
            3 -> SurfaceViewRenderer.abzjqhgw(target as SurfaceViewRenderer, arg1, arg2)
            4 -> a.abvqxjzf(target as a, arg1, arg2)
            5 -> com.ss.bytertc.base.media.SurfaceTextureHelper.abushxwq(
                target as com.ss.bytertc.base.media.SurfaceTextureHelper,
                arg1,
                arg2
            )
            6 -> VideoFrameRender.abvzhyku(
                target as VideoFrameRender,
                arg1,
                arg2
            )

            else -> {
                val activity: EdUserInfoActivity = target as EdUserInfoActivity
                val tipDialog = BaseTipDialog(activity, BaseTipDialog.TYPE_SINGLE)
                tipDialog.setTitle(activity.getString(R.string.text_tips))
                // arg1 serves as both the level shown in the message and the value given to
                // VipLevelCallback.
                tipDialog.setMessage(activity.getString(R.string.text_upload_anim_avtar_viplevel_tip,arg1.toString()))
                // A nonzero arg2 picks the upgrade label, and zero picks the open label.
                val confirmText =
                    if (arg2 != 0) activity.getString(R.string.lantaren_text_upgrade_to_vip) else activity.getString(
                        R.string.lantaren_text_open_vip
                    )
                tipDialog.callback = VipLevelCallback(arg1)
                tipDialog.setConfirmText(confirmText)
                tipDialog.show()
            }
        }
    }
}
