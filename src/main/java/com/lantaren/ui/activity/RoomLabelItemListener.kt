package com.lantaren.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.retrofit.bean.LantaRenCreateTag

/**
 * Item clicks of the room label list: the tapped label becomes the selection and is handed back
 * to the opener ("selectLabelId", "selectLabelName"), then the screen closes. The type is the
 * caller's id (4 = room label screen).
 */
class RoomLabelItemListener(
    private val activity: RoomSelectLabelActivity,
    private val type: Int
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val tag = adapter.getItem(position) as LantaRenCreateTag? ?: return
        activity.selectedLabelId = tag.id
        adapter.notifyDataSetChanged()
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("selectLabelId", tag.id).putExtra("selectLabelName", tag.tagName)
        )
        activity.finish()
    }
}
