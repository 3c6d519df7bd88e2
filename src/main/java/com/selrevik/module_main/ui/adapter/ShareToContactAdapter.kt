/*
 * Binds a list of contacts as checkable rows for choosing who to share with, keeping the selection
 * on each item's isCheck flag. A row tap flips that flag, syncs the checkbox and then calls
 * selectItemListener with this adapter as receiver, so the caller can read the current selection
 * from the adapter. An avatar tap opens the user detail route instead of changing the selection.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import talnebex.CheckableItemBinding
import app.model.ShareToContactBean
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.loadUserAvatar
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.view.videoPhotoView.setClickListener

class ShareToContactAdapter(val selectItemListener: ShareToContactAdapter.() -> Unit) : BaseBindingAdapter<ShareToContactBean, CheckableItemBinding>() {


    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): CheckableItemBinding {
        return CheckableItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ViewBindingHolder<CheckableItemBinding>,
        item: ShareToContactBean
    ) {
        with(holder.binding) {
            // A non-empty avatar URL is loaded directly; a null or empty one falls back to loading
            // the avatar by imAccount.
            if (!item.avatar.isNullOrEmpty()) {
                loadDefaultCircleImage(icon, item.avatar)
            } else {
                loadUserAvatar(icon, item.imAccount)
            }
            title.text = item.nickName
            setGradientTextColor(title, item.vipLevel, R.color.color_white)
            // The arrow's setGone flag is whether online equals exactly 1; any other value,
            // including null, gives false.
            arrow.setGone(item.online == 1)
            // isCheck is nullable, so null is shown as unchecked.
            checkBox.isChecked = item.isCheck==true
            root.setOnClickListener {
                // A null flag counts as unchecked, so the first tap sets it to true.
                item.isCheck = item.isCheck != true
                checkBox.isChecked = item.isCheck == true
                // This runs after the item and checkbox are updated, so the listener sees the new
                // selection.
                selectItemListener.invoke(this@ShareToContactAdapter)
            }
            icon.setClickListener {
                // Items without a userId ignore avatar taps.
                item.userId?.let {
                    // 跳转到用户详情页
                    AppRouter.navigateWithString("/module_main/activity/otherUserIfo","userId",it)
                }
            }
        }
    }
}
