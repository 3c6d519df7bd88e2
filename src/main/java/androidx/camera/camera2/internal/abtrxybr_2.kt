/*
 * Pairs an integer with an untyped owner object and reuses them across three unrelated callbacks,
 * each casting the owner to the type it needs. A granted permission result asks the mic view
 * model's RTC service to take or update a mic position. Window insets pad an edit screen's bottom
 * by the keyboard and re-post a scroll runnable. apply marks a capture holder and passes the
 * result on. An instance therefore only works for the callback whose owner type it was built with;
 * any other call throws ClassCastException.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.TotalCaptureResult
import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.google.common.util.concurrent.ListenableFuture
import com.lantaren.services.RTCService
import com.lantaren.ui.activity.AgencyEditActivity
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import agencyedit.AgencyEditBinding

class abtrxybr_2 : abhmgotc.abzjqhgw_2<Any?, Any?>, androidx.core.view.OnApplyWindowInsetsListener, callback.RequestCallback {

    @JvmField
    val abushxwq: Int

    @JvmField
    val abnsqlrm: Any?

    constructor(value: Int, activity: AgencyEditActivity) {
        abushxwq = value
        abnsqlrm = activity
    }

    constructor(owner: Any?, value: Int) {
        abnsqlrm = owner
        abushxwq = value
    }

    override fun onResult(
        success: Boolean,
        item: ArrayList<String>,
        denied: ArrayList<String>
    ) {
        val viewModel = abnsqlrm as LantaRenMicViewModel
        // Only success is read; the granted and denied lists are ignored, and a refusal just shows
        // the permission error text.
        if (success) {
            // A null binder or room state counts as not allowed to take the mic; with a null
            // binder nothing is sent at all.
            val canGetMic = viewModel.binder?.roomState?.canTakeMicFlag == true
            viewModel.binder?.let { binder ->
                val rtcService = binder.getService(RTCService::class.java)
                // The stored integer is passed to the service in both branches.
                if (canGetMic) {
                    rtcService.upMic(abushxwq)
                } else {
                    rtcService.updateMicStatus(abushxwq)
                }
            }
        } else {
            kotlin.reflect.AppHelpers.showToast(getStringRes(R.string.chat_call_permission_error))
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: androidx.core.view.WindowInsetsCompat
    ): androidx.core.view.WindowInsetsCompat {
        AgencyEditActivity.DEFAULT_IMAGE_HEIGHT
        val activity = abnsqlrm as AgencyEditActivity
        val imeVisible = insets.isVisible(8)
        val imeBottom = insets.getInsets(8).bottom
        // When the keyboard is hidden the inset drops to 0, so the padding falls back to the base
        // value: base 16 with an inset of 300 gives 316 while shown and 16 once hidden.
        val imeInset = if (!imeVisible) 0 else imeBottom

        // Keep the content above the keyboard by padding the bottom with its inset
        val bottomPadding = abushxwq + imeInset
        // Skips setPadding when the value already matches, since insets can be dispatched many
        // times.
        if (view.paddingBottom != bottomPadding) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
        }

        // Removing any pending runnable before posting again means repeated insets while the title
        // field has focus leave only one run, 250 ms after the last one.
        if (imeVisible && (activity.binding as AgencyEditBinding).titleInput.hasFocus()) {
            val scrollView = (activity.binding as AgencyEditBinding).scrollView
            val layoutRunnable = activity.layoutRunnable
            scrollView.removeCallbacks(layoutRunnable)
            (activity.binding as AgencyEditBinding).scrollView.postDelayed(layoutRunnable, 250L)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun apply(data: Any?): ListenableFuture<Any> {
        val result = data as TotalCaptureResult
        val holder = abnsqlrm as abrjtsrl_2.abushxwq_2
        // The holder field changes only when the check on the stored integer and this result
        // passes; the future from the holder's abgdvhko is returned either way.
        if (abrjtsrl_2.abvqxjzf(abushxwq, result)) {
            holder.absllqlh = abrjtsrl_2.abushxwq_2.abxxcgxq
        }
        return holder.abgdvhko.abzjqhgw(result)
    }
}
