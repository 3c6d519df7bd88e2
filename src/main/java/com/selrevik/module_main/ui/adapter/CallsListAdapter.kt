/*
 * Renders one call history row from a CallsListBean: the avatar and nickname from the optional
 * user, a status line chosen from the call's state, result and direction, and the call time string
 * as stored. State 3 shows the formatted duration instead of a fixed label. Only the avatar view
 * registers a child click.
 */
package com.selrevik.module_main.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import app.model2.CallsListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.loadDefaultCircleImage
import java.util.Locale
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class CallsListAdapter : BaseQuickAdapter<CallsListBean, RecyclerViewHolder<*>>(R.layout.char_item_calls_liet_item) {
    override fun convert(helper: RecyclerViewHolder<*>, item: CallsListBean) {
        val civCallRecordAvatar = helper.getView<ImageView>(R.id.civCallRecordAvatar)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvCallStats = helper.getView<TextView>(R.id.tvCallStats)
        val tvTime = helper.getView<TextView>(R.id.tvTime)

        loadDefaultCircleImage(civCallRecordAvatar, item.user?.getAvatar())
        tvName.text = item.user?.getNickname()
        // Grey is reset on every bind because only the missed call case below turns the text red,
        // and a recycled row would otherwise keep that colour.
        tvCallStats.setTextColor(mContext.resources.getColor(R.color.color_8e8f92))
        // A state outside -1 to 3 matches no branch, so the status text is not set here.
        when (item.call.state) {
            0 -> tvCallStats.setText(R.string.text_call_record_status_call)
            1 -> tvCallStats.setText(R.string.text_call_record_status_call_ing)
            2 -> tvCallStats.setText(R.string.text_call_record_status_call_end)
            -1 -> {// 按通话结果显示
                // For example, state -1 with result 3 and direction 1 shows the missed call label
                // in red, while direction 0 with the same result shows cancelled. Result 2 with
                // direction 0 shows that the other side refused, and any other direction shows
                // cancelled.
                when (item.call.result) {
                    0 -> tvCallStats.setText(R.string.text_im_call_unknown)
                    1 -> tvCallStats.setText(R.string.text_cancel_call)
                    2 -> {
                        if (item.call.direction == 0) {
                            tvCallStats.setText(R.string.text_other_refused)
                        } else {
                            tvCallStats.setText(R.string.text_cancel_call)
                        }
                    }
                    3 -> {
                        if (item.call.direction == 0) {
                            tvCallStats.setText(R.string.text_cancel_call)
                        } else {
                            tvCallStats.setText(R.string.text_miss_call)
                            tvCallStats.setTextColor(mContext.resources.getColor(R.color.color_ed5449))
                        }
                    }
                    else -> tvCallStats.setText(R.string.chat_call_cancel)
                }
            }
            // 显示通话时长
            3 -> {
                tvCallStats.text = String.format(
                    Locale.CHINA,
                    mContext.getString(R.string.text_im_call_time),
                    TimeFormatUtils.formatElapsed(item.call.duration)
                )
            }
        }

        tvTime.text = item.call.time

        helper.addOnClickListener(R.id.civCallRecordAvatar)
    }
}
