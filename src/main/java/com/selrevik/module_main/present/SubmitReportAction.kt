/*
 * Callback, given uploaded image tokens, that submits a complaint against targetId with the report
 * text and image ids, then tells the presenter's view the result.
 */
package com.selrevik.module_main.present

import com.net.retrofit.http.RetrofitManager2
import app.model2.UploadFileTokenResponse
import kotlin.reflect.showToast as toast
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

internal class SubmitReportAction(
    private val extra: String?,
    private val text: String,
    private val presenter: ChatReportPresent,
    private val targetId: String
) : (List<UploadFileTokenResponse>?) -> Unit {
    override fun invoke(list: List<UploadFileTokenResponse>?) {
        // Ids join as comma-separated text: ids a and b build ",a,b", then the leading comma is
        // dropped to leave "a,b"; a null or empty list yields "".
        val stringBuilder = StringBuilder()
        list?.forEach {
            stringBuilder.append(",").append(it.id)
        }
        if (stringBuilder.startsWith(",")) {
            stringBuilder.deleteCharAt(0)
        }
        val content = if (extra != null) extra + "\n" + text else text
        RetrofitManager2.getApiService().complainUser(targetId, content, stringBuilder.toString())
            .subscribeWithClickGuard({
                presenter.view?.onReportSuccess()
            }, { _, msg ->
                presenter.view?.showLoading(false)
                msg.toast()
            }).addTo(presenter.compositeDisposable)

    }
}
