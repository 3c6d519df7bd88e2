/*
 * Runs one action on an H5WebActivity using a string value fixed at construction. The actions are
 * a pay-channel request, a title or top-bar change, script evaluation, a log entry, or entering a
 * voice room.
 */
package com.example.common.view.web

import app.net.api.LantaRenApi
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.EnterLantaRenUtils
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

/**
 * Runnable that dispatches on action: 0 loads pay channels, 1 sets the title, 2 runs script, 3 logs
 * the full-screen request (activity_h5_web has no navigation-bar spacer), 4 toggles the title bar,
 * anything else enters a voice room.
 */
public class H5WebTask public constructor(
    public val activity: H5WebActivity,
    public val value: String?,
    public val action: Int,
) : Runnable {

    /**
     * The value comes first and the activity second here, and the action is fixed at 0, so
     * instances built this way only load pay channels.
     */
    public constructor(t: String?, content: H5WebActivity) : this(content, t, 0)

    override fun run() {
        when (action) {
            0 -> {
                // A null value skips the request entirely, and loading is not shown.
                if (value != null) {
                    activity.showLoading(show = true)

                    val api: LantaRenApi = RetrofitManager2.getApiService()
                    // The call sends the current user's id, which is null when there is no user
                    // bean, along with the value. Results go to OpenPayChannelStep, errors go to
                    // OpenPayChannelErrorStep, and the subscription is added to the presenter's
                    // CompositeDisposable so it can be cleared with the others.
                    api.getPriceChannelList(
                        UserBean.getUserBean()?.getId(),
                        value,
                    ).subscribeWithClickGuard(onNext = OpenPayChannelStep(activity), onError = OpenPayChannelErrorStep(activity)).addTo(activity.present.compositeDisposable)
                }
            }

            1 -> {
                LogUtils.i(activity.tagName, "isShowTopBar$value")

                if (value != null) {
                    activity.mBinding.tvTitle.text = value
                }
            }

            2 -> {
                // A null webView makes this a no-op, and the value is passed unchanged to
                // evaluateJavascript.
                activity.webView?.evaluateJavascript(value, null)
            }

            3 -> {
                LogUtils.i(activity.tagName, "isFullScreen:$value")
            }

            4 -> {
                LogUtils.i(activity.tagName, "isShowTopBar$value")

                // The match is case-sensitive: only exactly "SHOW" reveals the back button, title
                // and progress bar, while "show", null or anything else hides all three.
                if (value.equals("SHOW", ignoreCase = false)) {
                    activity.mBinding.flTitleBack.visibility = View.VISIBLE
                    activity.mBinding.tvTitle.visibility = View.VISIBLE
                    activity.mBinding.pbH5.visibility = View.VISIBLE
                } else {
                    activity.mBinding.flTitleBack.visibility = View.GONE
                    activity.mBinding.tvTitle.visibility = View.GONE
                    activity.mBinding.pbH5.visibility = View.GONE
                }
            }

            else -> {
                // A null value is replaced by an empty string before the room state check.
                EnterLantaRenUtils.checkLantaRenState(activity.supportFragmentManager, value ?: "", "")
            }
        }
    }
}
