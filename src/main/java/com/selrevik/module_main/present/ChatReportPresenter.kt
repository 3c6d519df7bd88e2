/*
 * Checks a chat report and hands its content, avatar, account and picked image paths to the view
 * through onReportReady. Empty content only shows a toast. Otherwise loading is shown first,
 * entries without a picture path are dropped, and the view receives null when none remain or else
 * the list of paths.
 */
package com.selrevik.module_main.present

import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.selrevik.module_main.ui.adapter.ChatReportSelectPictureAdapter
import kotlin.reflect.showToast
import kotlinx.coroutines.launch
import mvp.BasePresenter
import contract.ChatReportPictureView

class ChatReportPresent(view: ChatReportPictureView) : BasePresenter<ChatReportPictureView>(view) {


    fun submitReport(
        avatar: String?,
        content: String,
        mSelectList: ArrayList<ChatReportSelectPictureAdapter.SelectPicItemBean>,
        p2pAccount: String?
    ) {
        if (content.isEmpty()) {
            getStringRes(R.string.text_please_fill_in).showToast()
            return
        }
        view?.showLoading(true)

        val submitReport: (List<String>?) -> Unit = { imageUrls ->
            view?.onReportReady(p2pAccount, content, avatar, imageUrls)
        }


        val list = mutableListOf<ChatReportSelectPictureAdapter.SelectPicItemBean>()

        // 只保留已选择图片的条目
        mSelectList.filter {
            it.pic?.path != null
        }.forEach {
            list.add(it)
        }

        // Three entries with one picture path give a one-element list. Entries with no path give
        // null rather than an empty list.
        if (list.isEmpty()) {
            submitReport.invoke(null)
        } else {
            val map = list.mapNotNull {
                it.pic
            }
            run {
                submitReport(map.mapNotNull { it.path })
            }
        }
    }
}
