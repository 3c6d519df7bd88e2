package com.example.common.view.videoPhotoView

/**
 * Posted by ViewerDataSource: hands the viewer the items loaded after (mode 0) or before (mode 1)
 * the current ones; both lists are handed as they are.
 */
class CpRankingClickListener(
    val source: ViewerDataSource,
    val callback: (List<Any?>) -> Unit,
    val items: List<Any?>,
    val mode: Int
) : Runnable {
    override fun run() {
        callback.invoke(items)
    }
}
