package com.selrevik.module_main.present

import com.example.common.utils.TosUploadUtils
import app.model2.UploadFileTokenResponse

/**
 * Suspends while the images for ids upload; onSuccess runs only with a non-empty token list,
 * otherwise just the presenter's loading indicator is hidden.
 */
internal suspend fun uploadImageTokens(
    ids: ArrayList<String>,
    onSuccess: (List<UploadFileTokenResponse>) -> Unit,
    presenter: ChatReportPresent,
) {
    val ossUtil = TosUploadUtils
    val list = ossUtil.uploadImagesWithPath(ids)
    if (!list.isNullOrEmpty()) {
        onSuccess(list)
    }else{
        presenter.view?.showLoading(false)
    }
}
