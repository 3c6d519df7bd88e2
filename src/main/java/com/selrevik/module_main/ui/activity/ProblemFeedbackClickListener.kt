/*
 * Checks the problem-feedback form and submits it through the activity's ProblemFeedbackPresent.
 * Position 0 closes the screen. Any other position runs the checks in order: a submit-in-progress
 * guard, a required title, and then for each attached image a check that it exists and is under
 * the size limit. The first failed check shows a toast and stops. Blank optional fields become
 * null before the request is built.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.emicaluclator.loancalculations.R
import com.selrevik.module_main.present.ProblemFeedbackPresent
import calratro.ProblemFeedbackRequest
import com.example.common.utils.ImageRequestFactory
import kotlin.reflect.AppHelpers
import java.io.File

class ProblemFeedbackClickListener(private val activity: ProblemFeedbackActivity, private val position: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        if (position == 0) {
            activity.finish()
        } else {
            // Returns silently while activity.submitting is true, so repeated taps during a
            // submission send nothing.
            if (activity.submitting) return
            val title = activity.binding.titleInput.text.toString().trim()
            if (title.isEmpty()) {
                AppHelpers.showToast(R.string.module_mine_feedback_description_required)
                return
            }
            val tooLargeMessage = R.string.module_mine_feedback_image_too_large
            val unavailableMessage = R.string.module_mine_feedback_image_unavailable
            val imageList = activity.imageList
            // The return statements inside this forEach are non-local: the first image that fails
            // ends the whole onClick, so only one toast shows and nothing is submitted.
            imageList.forEach { media ->
                val path = with(ImageRequestFactory) { media.buildRequest() }.path
                // A null path from buildRequest gives a null file, which is reported as
                // unavailable just like a missing file.
                val file = path?.let(::File)
                if (file == null || !file.exists()) {
                    AppHelpers.showToast(unavailableMessage)
                    return
                }
                // 3 MB limit per image
                if (file.length() >= 3_145_728L) {
                    // The comparison is >=, so a file of exactly 3,145,728 bytes (3 × 1024 × 1024)
                    // is already rejected.
                    AppHelpers.showToast(tooLargeMessage)
                    return
                }
            }
            val type = activity.binding.typeSpinner.selectedItem.toString()
            // Text that is only whitespace trims to empty and becomes null, for example "   "
            // becomes null.
            val content = activity.binding.contentInput.text.toString().trim().let{
                if (it.isNotEmpty()) {
                    it
                }else {
                    null
                }
            }
            val deviceInfo = activity.binding.priceInput.text.toString().trim().let{
                if (it.isNotEmpty()) {
                    it
                }else {
                    null
                }
            }
            // The content text goes in as email and the priceInput text as userId. The image list
            // is then passed as a toList copy, so later changes to activity.imageList do not alter
            // the submitted list.
            val feedbackRequest = ProblemFeedbackRequest(title, type, email = content, userId = deviceInfo)
             (activity.getPresent() as ProblemFeedbackPresent).submitProblemFeedback(feedbackRequest, imageList.toList())
        }
    }
}
