/*
 * Adapts the room-function dialog's sections to a two-layout list. Header entries use
 * lantaren_item_func_title and show only a title. Other entries use lantaren_item_func and show
 * either a local icon with text or, when the entry carries a game, its thumbnail and mode name.
 */
package com.lantaren.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadRoundedImage
import com.lantaren.ui.dialog.lantaren.LantaRenFuncV2Dialog
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * 房间功能列表Item布局Adapter
 */
class LantaRenFuncV2Adapter(list: MutableList<LantaRenFuncV2Dialog.FuncV2Section>) : BaseSectionQuickAdapter<LantaRenFuncV2Dialog.FuncV2Section,RecyclerViewHolder<*>>(R.layout.lantaren_item_func,R.layout.lantaren_item_func_title,list) {

    /**
     * If the holder is null or the title view is not found, the header is left unchanged.
     */
    override fun convertHeader(helper: RecyclerViewHolder<*>?, item: LantaRenFuncV2Dialog.FuncV2Section) {
        val  sectionEntity = item
        val titleView = helper?.getView<TextView>(R.id.tv_item_func_title) ?: return
        titleView.text = sectionEntity.title
    }

    override fun convert(helper: RecyclerViewHolder<*>, item: LantaRenFuncV2Dialog.FuncV2Section) {
        val sectionEntity = item
        val iv_item_func = helper.getView<ImageView>(R.id.iv_item_func)
        // The image is cleared before rebinding, so a recycled row does not keep the previous icon
        // while a thumbnail loads.
        iv_item_func.setImageResource(0)
        val game = sectionEntity.game
        // A null game means a plain function entry using iconRes and text; otherwise the game's
        // thumbnail is loaded with corner value 15f and its modeName is shown.
        if(game == null){
            iv_item_func.setImageResource(sectionEntity.iconRes)
            helper.getView<TextView>(R.id.tv_item_func_content).text = sectionEntity.text
        }else{
            iv_item_func.loadRoundedImage(game.thumbnail,15f)
           helper.getView<TextView>(R.id.tv_item_func_content).text = sectionEntity.game?.modeName
        }
    }
}
