/*
 * Submits a problem-feedback request, first uploading any attached images and attaching their ids.
 * submitProblemFeedback launches a coroutine on the presenter's MainScope. That coroutine uploads
 * through TosUploadUtils, copies the request with the file ids and sends it through the Retrofit
 * API service. The submitting flag rejects new calls while one is in flight. The upload-failure,
 * success, error and exception paths each clear it through updateSubmitting.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.emicaluclator.loancalculations.R
import com.example.common.utils.TosUploadUtils
import com.example.common.utils.getStringRes
import com.net.retrofit.http.RetrofitManager2
import java.util.concurrent.CancellationException
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.launch
import calratro.ProblemFeedbackRequest
import io.reactivex.rxkotlin.addTo
import contract.FeedbackView
import kotlinx.coroutines.MainScope

class ProblemFeedbackPresent(problemFeedbackView: FeedbackView) :
    BasePresenter<FeedbackView>(problemFeedbackView) {

    private val scope = MainScope()

    var submitting = false

    fun submitProblemFeedback(model: ProblemFeedbackRequest?, images: List<ChatReportPicture>) {
        if (submitting) {
            return
        }

        // Set before launching, so a second tap that arrives before the coroutine starts is
        // already rejected by the guard above.
        updateSubmitting(true)
        scope.launch {
            try {
                // With no images, no upload runs and fileIds stays null.
                val fileIds = if (images.isEmpty()) {
                    null
                } else {
                    val uploadResults = TosUploadUtils.uploadFiles(images)
                    // Blank or null ids are dropped, so three images with one blank id give two
                    // ids, fail the size check and abort with the upload toast.
                    val ids = uploadResults
                        ?.mapNotNull { result -> result.id?.takeIf { it.isNotBlank() } }
                    // Every image must have been uploaded with a usable id
                    if (ids == null || ids.size != images.size) {
                        updateSubmitting(false)
                        showToast(R.string.module_mine_feedback_image_upload_failed)
                        return@launch
                    }
                    ids
                }

                // A null model throws here and lands in the generic catch, which shows the
                // submit-failed toast.
                val requestModel = model!!.copyWithFileIds(fileIds?.let { ArrayList(it) })
                RetrofitManager2.getApiService().submitProblemFeedback(requestModel)
                    .subscribeRequest(
                        onSuccess = {
                            updateSubmitting(false)
                            view?.showSubmitResult(it?.msg)
                        },
                        onError = { _, msg ->
                            updateSubmitting(false)
                            showToast(msg.ifBlank {
                                // A blank server message falls back to the local failure text.
                                getStringRes(R.string.module_mine_feedback_submit_failed)
                            })
                        },
                        onComplete = {
                            if (submitting) {
                                updateSubmitting(false)
                            }
                        }
                    )
                    .addTo(compositeDisposable)
            } catch (cancelled: CancellationException) {
                // Rethrown so that cancelling the scope's job is not reported as a failed
                // submission.
                throw cancelled
            } catch (e: Exception) {
                updateSubmitting(false)
                showToast(R.string.module_mine_feedback_submit_failed)
            }
        }
    }

    fun updateSubmitting(isSubmitting: Boolean) {
        submitting = isSubmitting
        view?.showLoading(isSubmitting)
        view?.setInputEnabled(isSubmitting)
    }
}
