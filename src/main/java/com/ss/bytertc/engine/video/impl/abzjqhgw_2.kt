/*
 * Packs a target object and an integer code into a Runnable, so one class can carry many deferred
 * UI actions. run switches on the code, casts the target to the type that branch expects and
 * performs one step, such as showing a dialog, resizing or scrolling a view, restarting an
 * animation or calling a static hook. Target and code are fixed at construction, so the object
 * passed must match its code or the cast throws ClassCastException. Branches that touch views must
 * run on the thread that owns those views.
 */
package com.ss.bytertc.engine.video.impl

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.module_net.response.UserBean
import com.google.gson.Gson
import com.netease.nimlib.m.ScreenHelpers
import com.lantaren.ui.dialog.LantaRenInviteRulesDialog
import com.lantaren.ui.dialog.game.LantaRenGameDialog
import com.lantaren.ui.dialog.giftDialog.LantaRenGiftDialog
import com.lantaren.ui.fragment.gift.LantaRenSystemAnimFragment2
import com.lantaren.ui.fragment.pk.LantaRenPkMicLayoutFragment
import com.lantaren.ui.fragment.lantarenAc.LantaRenRocketActAnimFragment
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.example.common.widget.GradientTextView
import com.lantaren.widgets.GradientType
import com.lantaren.widgets.LantaRenBaseMsgAvatar
import com.lantaren.widgets.LantaRenHomeListOnlineMemberView
import com.selrevik.module_login.ui.activity.LaunchActivity
import com.selrevik.module_login.ui.dialog.AppUpdateDialog
import com.selrevik.module_login.ui.dialog.LoginBannerDialog
import com.selrevik.module_main.ui.fragment.mall.MallGoodsFragment
import com.selrevik.module_main.ui.fragment.mall.MallTabFragment
import com.selrevik.module_main.ui.fragment.mall.RedeemGoodsFragment
import com.selrevik.module_main.ui.fragment.mall.RedeemTabFragment
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordStatusBarView

import app.device.DeviceInfo2 as DeviceInfo
import com.just.agentweb.JsAccessEntrace
import app.model.H5Iso3CodeBean

import tech.renlefen.gip.asr.tx.TxRealSudASRImpl

/**
 * 按编号分派的 Runnable：持有目标对象，run 时执行该编号对应的操作。
 */
class abzjqhgw_2(
    @JvmField val abnsqlrm: Any,
    @JvmField val abushxwq: Int
) : Runnable {
    /**
     * Only one branch runs per call; posting the same instance again repeats the same action on
     * the same target.
     */
    override fun run() {
        when (abushxwq) {
            0 -> {
                // WebrtcWrapperVideoFrame 回调
                WebrtcWrapperVideoFrame.abvqxjzf(abnsqlrm as WebrtcWrapperVideoFrame)
            }
            // Unlike the other codes, the target here is a plain String used as the userId route
            // argument.
            1 -> {
                // 跳转用户信息页
                AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", abnsqlrm as String)
            }
            2 -> {
                // LantaRenInviteRulesDialog: 向网页回传语言代码
                (abnsqlrm as LantaRenInviteRulesDialog).run {
                    // The device language is wrapped in H5Iso3CodeBean and serialised with Gson,
                    // so the page receives a JSON object rather than a bare string.
                    val language = DeviceInfo.language
                    val field = H5Iso3CodeBean(language)
                    val jsonStr = Gson().toJson(field).toString()
                    LogUtils.i(logTag, "callJsmethod=getLangCode  pairs=$jsonStr")
                    // When webIndicator is null nothing is sent to the page, and only the log line
                    // above remains.
                    webIndicator?.let { (it as JsAccessEntrace).quickCallJs("getLangCode", *arrayOf(jsonStr)) }
                }
            }
            3 -> {
                // LantaRenGameDialog: 显示首充或充值弹窗
                (abnsqlrm as LantaRenGameDialog).run {
                    val userBean = UserBean.getUserBean()
                    // A null user bean is treated the same as a user without the first-charge
                    // flag, so both fall to the go_charge route.
                    if (userBean != null && userBean.getHasFirstCharge()) {
                        // Looks for a DialogFragment already added to the child manager, so a
                        // charge dialog is not stacked on top of one that is open.
                        val tag = ScreenHelpers.findFragmentByType(
                            childFragmentManager, "childFragmentManager", DialogFragment::class.java
                        )?.isAdded == true
                        if (tag != true) {
                            val fragment = AppRouter.navigateAs(
                                "/module_common/dialog/first_charge",
                                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                            ) as DialogFragment
                            // showNow commits the transaction synchronously, whereas show in the
                            // other branch queues it to be applied later.
                            fragment.showNow(childFragmentManager, DialogFragment::class.java.name)
                        }
                    } else {
                        val tag = ScreenHelpers.findFragmentByType(
                            childFragmentManager, "childFragmentManager", DialogFragment::class.java
                        )?.isAdded == true
                        if (tag != true) {
                            val fragment = AppRouter.navigateAs(
                                "/module_common/dialog/go_charge",
                                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                            ) as DialogFragment
                            fragment.show(childFragmentManager, DialogFragment::class.java.name)
                        }
                    }
                }
            }
            4 -> {
                // LantaRenGiftDialog: 调整高度
                (abnsqlrm as LantaRenGiftDialog).run {
                    val rankHeight = binding.rankLayout.measuredHeight
                    // measuredHeight stays 0 until the rank layout has been measured; in that case
                    // the content keeps its current height instead of collapsing to zero.
                    if (rankHeight > 0) {
                        binding.contentLayout.layoutParams.height = rankHeight
                        binding.contentLayout.requestLayout()
                    }
                }
            }
            5 -> {
                // LantaRenSystemAnimFragment2: 重置动画视图的位置、透明度与可见性
                (abnsqlrm as LantaRenSystemAnimFragment2).run {
                    // Translation, opacity and visibility go back to resting values, so the next
                    // animation starts from an unmoved, opaque, visible view.
                    binding.vapAnimView.apply {
                        translationX = 0f
                        alpha = 1f
                        visibility = View.VISIBLE
                    }
                    // All three flags are cleared together, so no touch or gift animation is still
                    // treated as in progress.
                    isTouchDown = false
                    isTouchActive = false
                    isGiftAnimating = false
                }
            }
            6 -> {
                // LantaRenPkMicLayoutFragment: 视图就绪时恢复 PK 状态
                (abnsqlrm as LantaRenPkMicLayoutFragment).run {
                    // If the view is not ready, isStartPkPending stays set and restoring the PK
                    // state is left to a later call.
                    if (isViewReady) {
                        isStartPkPending = false
                        LantaRenPkMicLayoutFragment.restorePkState(this)
                    }
                }
            }
            7 -> {
                // LantaRenRocketActAnimFragment: 播放下一个动画
                (abnsqlrm as LantaRenRocketActAnimFragment).run {
                    // Playback stops first, so even with an empty queue or a detached fragment the
                    // view goes quiet.
                    binding.vapView.stopPlay()
                    // isAdded keeps playback from starting after the fragment has left its host.
                    if (animQueue.isNotEmpty() && isAdded) {
                        val pair = animQueue.pop()
                        // Integer.MAX_VALUE loops the clip in effect without end; it stops only
                        // when a later pass reaches stopPlay.
                        binding.vapView.setLoop(java.lang.Integer.MAX_VALUE)
                        binding.vapView.playUrl(pair.borderAnimUrl)
                        // animRunnable is scheduled 30000 ms, that is 30 seconds, after each clip
                        // starts.
                        handler.postDelayed(animRunnable, 30000)
                    }
                }
            }
            8 -> {
                // LantaRenGiftViewModel: 刷新最近中奖者
                (abnsqlrm as LantaRenGiftViewModel).refreshRecentWinners()
            }
            9 -> {
                // GradientTextView: 设置渐变着色器
                (abnsqlrm as GradientTextView).run {
                    // The gradient spans the measured text width, not the view width: text 120 px
                    // wide in a 300 px view gets its full colour range over those 120 px, and
                    // CLAMP repeats the end colours past that.
                    val textWidth = paint.measureText(text.toString())
                    val textHeight = height.toFloat()
                    // Empty text or a view with no height yet gives 0; then no shader is set and
                    // no redraw is requested.
                    if (textWidth > 0 && textHeight > 0) {
                        when (gradientType) {
                            GradientType.HORIZONTAL -> {
                                // Color.parseColor throws IllegalArgumentException if startColor
                                // or endColor is not a colour string it accepts.
                                val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                                paint.shader = LinearGradient(
                                    0f, 0f, textWidth, 0f, colors, null, Shader.TileMode.CLAMP
                                )
                            }
                            GradientType.VERTICAL -> {
                                val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                                paint.shader = LinearGradient(
                                    0f, 0f, 0f, textHeight, colors, null, Shader.TileMode.CLAMP
                                )
                            }
                        }
                        invalidate()
                    }
                }
            }
            10 -> {
                // LantaRenBaseMsgAvatar: 按高度设置字体大小（像素）
                (abnsqlrm as LantaRenBaseMsgAvatar).run {
                    val textView = binding.tooltipTextView as TextView
                    // The text size is 44 percent of the view height in pixels, so a 50 px tall
                    // view gets 22 px text. Selecting the view afterwards is what lets a marquee
                    // text view start scrolling.
                    val textSize = textView.height * 0.44f
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    textView.isSelected = true
                }
            }
            11 -> {
                // LantaRenHomeListOnlineMemberView: 旋转成员头像
                (abnsqlrm as LantaRenHomeListOnlineMemberView).rotateMembers()
            }
            12 -> {
                // LaunchActivity: 停止启动动画并显示主体
                (abnsqlrm as LaunchActivity).run {
                    // adCompleted is set atomically before countdown runs, and the animation
                    // listener is detached before stopPlay, so no callback raised by stopping
                    // reaches the activity.
                    binding.body.visibility = View.VISIBLE
                    adCompleted.set(true)
                    binding.vapAnim.setAnimListener(null)
                    binding.vapAnim.clearAnimation()
                    binding.vapAnim.stopPlay()
                    binding.vapAnim.visibility = View.GONE
                    countdown()
                }
            }
            13 -> {
                // AppUpdateDialog: 更新容器布局
                (abnsqlrm as AppUpdateDialog).run {
                    // More than six lines selects the taller 352:498 ratio with a spread height
                    // capped at sw_250dp. Six or fewer keeps 352:368 with a wrap height capped at
                    // sw_120dp. For example, 7 lines picks the tall layout.
                    val overSize = binding.editText.lineCount > 6
                    val layoutParams = binding.container.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParams?.dimensionRatio = if (overSize) "352:498" else "352:368"
                    // Reassigning layoutParams applies the change; if the params are not
                    // ConstraintLayout ones, the as? casts yield null and no ratio or height is
                    // changed.
                    binding.container.layoutParams = layoutParams
                    val editTextLp = binding.editText.layoutParams as? ConstraintLayout.LayoutParams
                    editTextLp?.matchConstraintDefaultHeight = if (overSize) 0 else 1
                    editTextLp?.matchConstraintMaxHeight = if (overSize) {
                        resources.getDimensionPixelSize(R.dimen.sw_250dp)
                    } else {
                        resources.getDimensionPixelSize(R.dimen.sw_120dp)
                    }
                    binding.editText.layoutParams = editTextLp
                    binding.container.requestLayout()
                }
            }
            14 -> {
                // LoginBannerDialog: 刷新列表布局
                (abnsqlrm as LoginBannerDialog).run {
                    // requestLayout schedules a new measure pass, and invalidate schedules a
                    // redraw of the list.
                    binding.recyclerView.requestLayout()
                    binding.recyclerView.invalidate()
                }
            }
            15 -> {
                // MallGoodsFragment: 固定高度
                (abnsqlrm as MallGoodsFragment).run {
                    // The refresh layout's current height is copied into the list; if that layout
                    // has not been laid out yet, the list gets height 0.
                    binding.recyclerView.layoutParams.height = binding.refreshLayout.height
                    binding.recyclerView.requestLayout()
                }
            }
            16 -> {
                // MallTabFragment: 滚动到选中位置
                (abnsqlrm as MallTabFragment).run {
                    // A null mallType falls back to position 0. centerOffset is truncated toward
                    // zero, so 120.7 becomes 120 px.
                    val pos = viewModelDelegate.mallType.value.let { it ?: 0 }
                    val lm = layoutManager
                    val offset = centerOffset.toInt()
                    lm.scrollToPositionWithOffset(pos, offset)
                }
            }
            17 -> {
                // RedeemGoodsFragment: 固定高度
                (abnsqlrm as RedeemGoodsFragment).run {
                    binding.recyclerView.layoutParams.height = binding.refreshLayout.height
                    binding.recyclerView.requestLayout()
                }
            }
            18 -> {
                // RedeemTabFragment: 滚动到选中位置
                (abnsqlrm as RedeemTabFragment).run {
                    // This works the same as the mall tab: null selects position 0 and the
                    // fractional part of the offset is dropped.
                    val pos = viewModel.mallType.value.let { it ?: 0 }
                    val lm = linearLayoutManager
                    val offset = centerOffset.toInt()
                    lm.scrollToPositionWithOffset(pos, offset)
                }
            }
            // Code 19 passes the view to a static method. Every code not listed, whether negative
            // or above 19, reaches the final branch and needs a TxRealSudASRImpl target.
            19 -> {
                // RecordStatusBarView: 获取取消按钮边界
                RecordStatusBarView.notifyCancelViewBounds(abnsqlrm as RecordStatusBarView)
            }
            else -> {
                // TxRealSudASRImpl 回调
                TxRealSudASRImpl.abzjqhgw(abnsqlrm as TxRealSudASRImpl)
            }
        }
    }
}
