package contract

import com.selrevik.module_main.ui.adapter.ChatReportSelectPictureAdapter
import loading.BaseLoadingView

/** The chat report screen (ChatReportActivity) as ChatReportPresent drives it. */
interface ChatReportPictureView : BaseLoadingView {
    /** The pictures picked so far, in the order they were picked. */
    fun showPictures(pictureList: ArrayList<ChatReportSelectPictureAdapter.SelectPicItemBean>)

    /** The report is checked and ready to send: the reason text and the picked pictures' paths. */
    fun onReportReady(p2pAccount: String?, content: String, avatar: String?, imageUrls: List<String>?)

    /** The server accepted the report. */
    fun onReportSuccess()
}
