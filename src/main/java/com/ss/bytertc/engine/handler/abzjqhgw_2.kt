/*
 * Wraps one deferred UI action as a Runnable whose run() branches on an integer kind and casts the
 * three stored values to the types that branch expects. A cast that does not match the branch
 * throws when run() is called. The game branches re-check that the captured web view is still the
 * dialog's current one, and branches 2 and 4 also check that the dialog is added and not being
 * removed, so a Runnable left over from an earlier view does nothing. The last branch picks what
 * an activity popup shows from two URLs: an animation, a static image or only a log warning.
 */
package com.ss.bytertc.engine.handler

import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.widget.playresource.ChatAnimTypeEnum
import com.example.common.widget.playresource.ChatPlayResourceData
import com.example.common.widget.playresource.PlayMp4SvgaResourceView
import com.example.module_net.response.UserBean
import com.ss.bytertc.engine.data.VideoPixelFormat
import com.ss.bytertc.engine.video.IVideoProcessor
import com.lantaren.ui.dialog.ActivityH5BottomSheetDialog
import com.lantaren.ui.dialog.game.LantaRenFuGameDialog
import com.lantaren.ui.dialog.game.LantaRenYomiGameDialog
import com.lantaren.ui.dialog.game.LantaRenZeeOneGameDialog
import com.selrevik.module_login.ui.dialog.ActivityPopupDialog
import cyralor.H5GameBridge
import kotlin.reflect.AppHelpers
import ui.binding.SvgaBinding
import app.lantaren.binding.LantaRenFrameBinding
import app.media.preview.FuGameWebView

/**
 * Runnable shared by several dialogs; [kind] selects the action:
 * 0 video processor setup, 1 H5 sheet navigation, 2 Fu game action,
 * 3 Yomi script evaluation, 4 ZeeOne game message, otherwise popup content loading.
 */
class abzjqhgw_2(
    val target: Any?,
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {

    /**
     * Fixes kind to 2 and stores the dialog, web view and action in target, arg1 and arg2, the
     * order that branch 2 casts them back in.
     */
    constructor(dialog: LantaRenFuGameDialog, webView: FuGameWebView, action: Function0<*>) :
        this(dialog, 2, webView, action)

    override fun run() {
        val arg2 = this.arg2
        val arg1 = this.arg1
        val target = this.target
        // Any kind other than 0 to 4, such as 7 or -1, falls through to the popup branch.
        when (kind) {
            0 -> {
                // The nullable casts let null values through to the static call, while a value of
                // the wrong type throws.
                RTCVideoProcessor.abzjqhgw(
                    target as RTCVideoProcessor?,
                    arg1 as VideoPixelFormat?,
                    arg2 as IVideoProcessor?
                )
            }
            1 -> {
                // These casts are non-null, so a null fragment or URL throws before navigation.
                val fragment: DialogFragment = arg1 as ActivityH5BottomSheetDialog
                val url = arg2 as String
                // A null or false target leaves the sheet open. Navigation to the URL happens in
                // both cases, after any dismiss.
                if (target as Boolean? == true) {
                    fragment.dismiss()
                }
                AppRouter.navigate(url)
            }
            2 -> {
                val dialog = target as LantaRenFuGameDialog
                val view: WebView = arg1 as FuGameWebView
                val action = arg2 as Function0<*>
                // Identity (===) rather than equality is compared. If the dialog has since swapped
                // in another web view, the action is dropped without any error.
                if (dialog.webView === view && dialog.isAdded && !dialog.isRemoving) {
                    // The action runs only while the view's current url has the same origin as
                    // the dialog's url. An exception from it is not rethrown; it shows the load error
                    // instead.
                    if (H5GameBridge.isSameOrigin(view.url, dialog.url)) {
                        try {
                            action.invoke()
                        } catch (e: Exception) {
                            // Only Exception is caught, so an Error thrown by the action still
                            // propagates out of run().
                            dialog.showLoadError()
                        }
                    }
                }
            }
            3 -> {
                val dialog = target as LantaRenYomiGameDialog
                val view: WebView = arg1 as FuGameWebView
                val script = arg2 as String
                // The script runs only if this view is still the dialog's web view and its page is
                // still on the origin of the game's url. The result callback is null, so any result
                // is discarded.
                if (dialog.webView === view && H5GameBridge.isSameOrigin(view.url, dialog.gameInfo?.url)) {
                    view.evaluateJavascript(script, null)
                }
            }
            4 -> {
                val dialog = target as LantaRenZeeOneGameDialog
                val view: WebView = arg1 as FuGameWebView
                // The conditions short-circuit left to right, so isSameOriginAsGame is only asked
                // once the view, added and removing checks pass.
                if (dialog.webView === view && dialog.isAdded && !dialog.isRemoving &&
                    dialog.isSameOriginAsGame(view.url)
                ) {
                    // A null message, or any name other than the three below, is ignored.
                    when (arg2 as String?) {
                        "hideSplash" -> {
                            // active is set before the splash is hidden (8 is View.GONE) and
                            // before the game callbacks run.
                            dialog.active = true
                            (dialog.binding as LantaRenFrameBinding).contentFrame.visibility = 8
                            // The first argument is whether the dialog is resumed at the moment
                            // the splash hides.
                            dialog.sendJsMessage(dialog.isResumed, "setSoundEnable")
                            dialog.refreshSessionIfReady()
                        }
                        "closeGame" -> dialog.dismissAllowingStateLoss()
                        "insufficient" -> {
                            // The toast is shown first in both paths. A null user bean takes the
                            // second path, the same as a bean whose getHasFirstCharge() is false.
                            AppHelpers.showToast(R.string.text_insufficient_balance)
                            val bean = UserBean.getUserBean()
                            if (bean != null && bean.getHasFirstCharge()) {
                                val childFragmentManager: FragmentManager = dialog.childFragmentManager
                                val fragment: Fragment? = com.netease.nimlib.m.ScreenHelpers.findFragmentByType(
                                    childFragmentManager,
                                    "childFragmentManager",
                                    DialogFragment::class.java
                                )
                                // A new charge dialog opens only when the child manager holds no
                                // added DialogFragment, so repeated messages do not stack dialogs.
                                if (fragment == null || !fragment.isAdded) {
                                    (AppRouter.navigateAs(
                                        "/module_common/dialog/first_charge",
                                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                                    ) as DialogFragment)
                                        .showNow(childFragmentManager, DialogFragment::class.java.name)
                                }
                            } else {
                                val childFragmentManager: FragmentManager = dialog.childFragmentManager
                                val fragment: Fragment? = com.netease.nimlib.m.ScreenHelpers.findFragmentByType(
                                    childFragmentManager,
                                    "childFragmentManager",
                                    DialogFragment::class.java
                                )
                                // Unlike showNow in the other path, show schedules the fragment
                                // transaction instead of running it before returning.
                                if (fragment == null || !fragment.isAdded) {
                                    (AppRouter.navigateAs(
                                        "/module_common/dialog/go_charge",
                                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                                    ) as DialogFragment)
                                        .show(childFragmentManager, DialogFragment::class.java.name)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val dialog = target as ActivityPopupDialog
                val dynamicUrl = arg1 as String?
                val imageUrl = arg2 as String?
                if (!dynamicUrl.isNullOrEmpty()) {
                    // The suffix match is case-sensitive, so "A.SVGA" fails both checks and lands
                    // in the warning branch, where imageUrl is logged but not shown.
                    if (dynamicUrl.endsWith(".svga", false)) {
                        // Both animated branches loop Int.MAX_VALUE times, show the play view (0)
                        // and hide the image view (8) before starting playback.
                        LogUtils.d("ActivityPopupDialog", "svga\uff1a" + dynamicUrl)
                        (dialog.binding as SvgaBinding).playResourceView.setPlayLoop(Int.MAX_VALUE)
                        (dialog.binding as SvgaBinding).playResourceView.visibility = 0
                        (dialog.binding as SvgaBinding).imageView.visibility = 8
                        val resourceView: PlayMp4SvgaResourceView = (dialog.binding as SvgaBinding).playResourceView
                        val animType = ChatAnimTypeEnum.fromValue(1)
                        resourceView.playItem(ChatPlayResourceData(dynamicUrl, animType))
                    } else if (dynamicUrl.endsWith(".mp4", false)) {
                        LogUtils.d("ActivityPopupDialog", "mp4: " + dynamicUrl)
                        (dialog.binding as SvgaBinding).playResourceView.setPlayLoop(Int.MAX_VALUE)
                        (dialog.binding as SvgaBinding).playResourceView.visibility = 0
                        (dialog.binding as SvgaBinding).imageView.visibility = 8
                        val resourceView: PlayMp4SvgaResourceView = (dialog.binding as SvgaBinding).playResourceView
                        // The MP4 path differs from the SVGA path only in the log text and in
                        // using the MP4 enum directly rather than fromValue.
                        val animType = ChatAnimTypeEnum.MP4
                        resourceView.playItem(ChatPlayResourceData(dynamicUrl, animType))
                    } else {
                        LogUtils.w(
                            "ActivityPopupDialog",
                            "\u9519\u8bef=" + dynamicUrl + ", imageUrl=" + imageUrl
                        )
                    }
                } else if (!imageUrl.isNullOrEmpty()) {
                    (dialog.binding as SvgaBinding).playResourceView.visibility = 8
                    (dialog.binding as SvgaBinding).imageView.visibility = 0
                    // Visibility is switched before the load starts. Glide.with(dialog) ties the
                    // request to the dialog fragment's lifecycle.
                    Glide.with(dialog).load(imageUrl)
                        .into((dialog.binding as SvgaBinding).imageView)
                    LogUtils.d("ActivityPopupDialog", "\u56fe\u7247: " + imageUrl)
                } else {
                    // When both URLs are null or empty, no view visibility is changed, so whatever
                    // the binding showed before stays on screen.
                    LogUtils.w(
                        "ActivityPopupDialog",
                        "No content to display: dynamicUrl=" + dynamicUrl + ", imageUrl=" + imageUrl
                    )
                }
            }
        }
    }
}
