/*
 * Renders one day of a seven-day sign-in task list. inflateBinding builds the row binding by hand,
 * looking up bg, day, gift, isSign and remedy in that order, and throws with the resource name of
 * the first one absent. convert reads a SignTaskCheckinDetail that may be null. The day label
 * comes from dayIndex and needRemddy, and the gift icon from giftConf. The remedy view, the isSign
 * view and the background depend on needRemddy and hasCheckin.
 */
package com.selrevik.module_login.ui.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.ViewUtils.setGone as gone
import com.example.common.utils.loadImage as loadGiftIcon
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.SignTaskListBean
import databinding.ItemSigntaskNormalBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class SignTaskAdapter : BaseBindingAdapter<SignTaskListBean.SignTaskCheckinDetail?, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_signtask_normal, parent, false)
        // 手动绑定子 View，缺失时抛出带资源名的异常
        var missingId = R.id.bg
        val bg = ViewBindings.findChildViewById<View>(view, R.id.bg)
        if (bg != null) {
            missingId = R.id.day
            val day = ViewBindings.findChildViewById(view, R.id.day) as MarqueeTextView?
            if (day != null) {
                missingId = R.id.gift
                val gift = ViewBindings.findChildViewById(view, R.id.gift) as ImageView?
                if (gift != null) {
                    missingId = R.id.isSign
                    val isSign = ViewBindings.findChildViewById(view, R.id.isSign) as ImageView?
                    if (isSign != null) {
                        missingId = R.id.remedy
                        val remedy = ViewBindings.findChildViewById(view, R.id.remedy) as MarqueeTextView?
                        if (remedy != null) {
                            // The layout root must be a LinearLayout, or this cast throws.
                            return ItemSigntaskNormalBinding(view as LinearLayout, bg, day, gift, isSign, remedy)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: RecyclerViewHolder<ViewBinding>, item: SignTaskListBean.SignTaskCheckinDetail?) {
        val binding = (helper as ViewBindingHolder<*>).binding as ItemSigntaskNormalBinding
        // A null item is accepted. Every field read below then yields null, and each `== true`
        // test treats that as false.
        val task = item as SignTaskListBean.SignTaskCheckinDetail?
        with(binding) {
            // Only indices 1 to 7 set text; any other value, or a null task, leaves a reused row's
            // previous text. A true needRemddy replaces the week label: dayIndex 3 gives
            // text_sign_task_week3, or text_sign_task_missed when needRemddy is true.
            when (task?.dayIndex) {
                1 -> day.text = getStringRes(if (task?.needRemddy == true) R.string.text_sign_task_missed else R.string.text_sign_task_week1)
                2 -> day.text = getStringRes(if (task?.needRemddy == true) R.string.text_sign_task_missed else R.string.text_sign_task_week2)
                3 -> day.text = getStringRes(if (task?.needRemddy == true) R.string.text_sign_task_missed else R.string.text_sign_task_week3)
                4 -> day.text = getStringRes(if (task?.needRemddy == true) R.string.text_sign_task_missed else R.string.text_sign_task_week4)
                5 -> day.text = getStringRes(if (task?.needRemddy == true) R.string.text_sign_task_missed else R.string.text_sign_task_week5)
                6 -> day.text = getStringRes(if (task?.needRemddy == true) R.string.text_sign_task_missed else R.string.text_sign_task_week6)
                7 -> day.text = getStringRes(if (task?.needRemddy == true) R.string.text_sign_task_missed else R.string.text_sign_task_week7)
            }
            // The icon is passed on as it is, including when task or giftConf is null.
            gift.loadGiftIcon(task?.giftConf?.icon)
            // The remedy view and the isSign view each receive their own flag, and a null task or
            // field counts as false.
            remedy.gone(task?.needRemddy == true)
            isSign.gone(task?.hasCheckin == true)
            // Checked-in days get the selected background. A false or missing hasCheckin gives the
            // normal one.
            bg.setBackgroundResource(
                if (task?.hasCheckin == true) R.mipmap.ic_sign_task_item_sel
                else R.mipmap.ic_sign_task_item_nor,
            )
        }
    }
}
