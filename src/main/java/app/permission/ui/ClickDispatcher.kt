/*
 * Drives many unrelated click actions from one listener class: each instance stores a case number
 * and two untyped slots, and onClick casts target and payload to the types that case expects.
 * Callers must pair the case number with matching objects, because a mismatch throws
 * ClassCastException only when the view is clicked. Nothing is kept between clicks, and only the
 * fallback branch uses the clicked view.
 */
package app.permission.ui

/**
 * Click listener shared by several views: [caseIndex] selects the action that runs on [target] with [payload].
 */
class ClickDispatcher(val caseIndex:Int, val target:Any?, val payload:Any?): android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        // Any index outside 0 to 18 reaches the reflective BannerAdapter branch, so it needs a
        // BannerAdapter target and a ViewHolder payload.
        when(caseIndex) {
            // The dialog is dismissed before onConfirm runs, so the chain task continues with the
            // dialog already closed.
            0 -> { (target as android.app.Dialog).dismiss(); (payload as ChainTask).onConfirm() }
            // Hides the keyboard and writes the picked Country as JSON under id, code, translate,
            // io3, pinyin and flag. It returns that JSON as the "country" extra with RESULT_OK,
            // then finishes; if building the JSON throws, the extra is "{}".
            1 -> { val act=target as android.app.Activity; val imm:android.view.inputmethod.InputMethodManager=act.getSystemService("input_method") as android.view.inputmethod.InputMethodManager; act.window.peekDecorView()?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }; val intent=android.content.Intent(); val country=payload as app.country.Country; val jo=org.json.JSONObject(); val json=try { jo.put("id", country.id); jo.put("code", country.code); jo.put("translate", country.name); jo.put("io3", country.iso3); jo.put("pinyin", country.sortName); jo.put("flag", country.flagId); jo.toString() } catch (e: org.json.JSONException) { e.printStackTrace(); "{}" }; intent.putExtra("country", json); act.setResult(android.app.Activity.RESULT_OK, intent); act.finish() }
            // Cases 2 to 4 pass the clicked bean to the adapter's optional callback, and a null
            // callback makes the click do nothing.
            2 -> { (target as com.lantaren.ui.adapter.agency.memberDetails.AgentMemberManagerDataDetailAdapter).onItemClick?.invoke(payload as com.net.retrofit.bean.MasterInfo) }
            3 -> { (target as com.lantaren.ui.adapter.agency.memberDetails.AgentMemberMasterDataDetailAdapter).itemClickListener?.invoke(payload as com.net.retrofit.bean.MasterInfo) }
            4 -> { (target as com.lantaren.ui.adapter.agency.memberDetails.AgentSearchMasterDataDetailAdapter).onItemClick?.invoke(payload as com.net.retrofit.bean.AgencySettlementDetailsResponse) }
            // The sign-task click fires only when target is non-null, so a null target makes this
            // case a no-op.
            5 -> { val holder=payload as com.lantaren.ui.adapter.MainVoiceRecommendListAdapter2.HeadHolder; if ((target as Boolean?) != null) holder.clickListener.onSignTaskClick() }
            6 -> { (target as com.lantaren.ui.adapter.MainVoiceRecommendListAdapter2.HeadHolder).clickListener.onGameClick(payload as app.model.HomeIntegratedGame) }
            // An empty country code is ignored, so the tab callback only receives non-empty codes.
            7 -> { val cc=target as String; val adp=payload as com.lantaren.ui.adapter.RecommendCountryTabAdapter; if (cc.isNotEmpty()) adp.onCountryClick.invoke(cc) }
            // Cases 8 and 9 bind the item into the holder's dialog only when one is attached.
            8 -> { (target as com.lantaren.ui.adapter.lantaRenInfoV2.AspectImageViewHolder).dialog?.bindItem(payload as com.lantaren.ui.adapter.lantaRenInfoV2.LantaRenFactory.LantaRenItemBean) }
            9 -> { (target as com.lantaren.ui.adapter.lantaRenInfoV2.IconTextViewHolder).dialog?.bindItem(payload as com.lantaren.ui.adapter.lantaRenInfoV2.LantaRenFactory.LantaRenItemBean) }
            // Cases 10 to 12 bounce the item's icon views before notifying the gift click
            // listener, while case 13 only notifies.
            10 -> { val holder=target as com.lantaren.ui.adapter.lantarenGift.CommonBackpackGiftViewHolder; with(com.example.common.utils.ViewUtils) { (holder.binding as app.lantaren.binding.MarqueeItemBinding).rightIcon.bounce() }; holder.adapterClick?.let { holder.layoutPosition; it.onGiftClick(payload as com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO) } }
            11 -> { val holder=target as com.lantaren.ui.adapter.lantarenGift.CommonGiftViewHolder; with(com.example.common.utils.ViewUtils) { (holder.binding as app.lantaren.binding.MarqueeInfoBinding2).badgeImage.bounce() }; holder.adapterClick?.let { holder.layoutPosition; it.onGiftClick(payload as com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO) } }
            12 -> { val holder=target as com.lantaren.ui.adapter.lantarenGift.CustomGiftViewHolder; with(com.example.common.utils.ViewUtils) { (holder.binding as app.lantaren.binding.GiftBannerBinding).badgeIcon.bounce(); (holder.binding as app.lantaren.binding.GiftBannerBinding).svgaView.bounce() }; holder.adapterClick?.let { holder.layoutPosition; it.onGiftClick(payload as com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO) } }
            13 -> { val holder=target as com.lantaren.ui.adapter.lantarenGift.LuckGiftViewHolder; holder.adapterClick?.let { holder.layoutPosition; it.onGiftClick(payload as com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO) } }
            // Drops the add-picture placeholder from the images and submits the user id as text
            // with the typed description. A child-safety reason string is sent only when spinner
            // position 1 is selected; otherwise the reason is null.
            14 -> { val act=target as com.selrevik.module_main.ui.activity.ChatReportActivity; val b=payload as talnebex.SelectorBinding; val presenter=act.getPresent() as com.selrevik.module_main.present.ChatReportPresent; val userId=act.user?.getId().toString(); val des=b.searchInput.text.toString(); val filteredImages=act.pictureAdapter.data.filter{ it!=act.addPictureItem }; presenter.submitReport(userId, des, ArrayList(filteredImages), if (b.spinner.selectedItemPosition==1) act.getString(com.emicaluclator.loancalculations.R.string.report_reason_child_safety) else null) }
            15 -> { val adapter=target as com.selrevik.module_main.ui.adapter.CountryListAdapter; val item=payload as app.model.CountryInfoItem; adapter.countryPicker?.onCountryPicked(item) }
            // Opens the gift dialog only when the recipient has a user id, combining the
            // recipient's fields with gift details held by the callback's activity.
            16 -> { val adapter=target as com.selrevik.module_main.ui.adapter.GiftRecipientAdapter; val item2=payload as app.model.FollowUserListBean.FollowUserBean; adapter.callback?.let{ cb -> val a=cb.activity; item2.userId?.let{ _ -> com.selrevik.module_main.ui.dialog.SelectGiftDialog.newInstance(item2.userId, item2.nickname, item2.avatar, a.giftName, a.giftIcon, a.giftDays, a.giftId, item2.cuteId, a.langName, a.resourceName).show(a.supportFragmentManager, "SelectGiftDialog") } } }
            // Fills the bottom dialog's arguments from the recipient, the activity's mall bean and
            // selected price, and the localized cancel and confirm labels.
            17 -> { val adp2=target as com.selrevik.module_main.ui.adapter.RedeemSendGoodsAdapter; val item3=payload as app.model.FollowUserListBean.FollowUserBean; adp2.listener?.let{ l -> val act2=l.activity; val mb=act2.mallBean; val sp=act2.selectedPrice; val ct=act2.getString(com.emicaluclator.loancalculations.R.string.redeem_send_goods_cancel); val cf=act2.getString(com.emicaluclator.loancalculations.R.string.redeem_send_goods_confirm); com.selrevik.module_main.ui.dialog.RedeemSendGoodsBottomDialog().apply { arguments=android.os.Bundle().apply { putString("user_id", item3.userId); putString("user_name", item3.nickname); putString("user_avatar", item3.avatar); putString("cute_id", item3.cuteId); putSerializable("mall_bean", mb); putSerializable("selected_price", sp); putString("cancel_text", ct); putString("confirm_text", cf) } }.show(act2.supportFragmentManager, "RedeemSendGoodsBottomDialog") } }
            // Turns auto-play off and pauses or restores the player. It then plays the audio
            // attachment directly when its file exists, or downloads it first so
            // AudioDownloadCallback starts playback with the same start state; with isAutoPlay
            // just set false, startState is normally 3.
            18 -> { val holder=target as com.selrevik.module_main.ui.adapter.viewholder.chatMessage.AudioMessageViewHolder; val chatMessage=payload as com.selrevik.module_main.response.ChatMessageBean; val imMessageInfo=chatMessage.message; val player2=holder.player; player2.isAutoPlay=false; if(player2.isPrepared&&3!=player2.state){ if(player2.mediaPlayer.isPlaying){ player2.pausedPosition=player2.mediaPlayer.currentPosition; player2.pausedByUser=true; player2.state=3; player2.mediaPlayer.start(3) } else player2.state=player2.lastState }; val startState=if (player2.isAutoPlay) 0 else 3; val attach=imMessageInfo.message.attachment as com.netease.nimlib.sdk.msg.attachment.AudioAttachment?; if (attach!=null) { val file=java.io.File(attach.pathForSave); if(!file.exists()){ val msgService=com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService::class.java); msgService.downloadAttachment(imMessageInfo.message, false).setCallback(com.selrevik.module_main.audio.AudioDownloadCallback(player2, imMessageInfo, holder.callback, startState)) } else { player2.play(imMessageInfo, holder.callback, startState, true, 500L) } } }
            else -> {
                // Calls BannerAdapter's declared lambda method by reflection with the holder and
                // the clicked view, making it accessible first; if the method is absent,
                // NoSuchMethodException is thrown.
                com.youth.banner.adapter.BannerAdapter::class.java.getDeclaredMethod("lambda\$onCreateViewHolder\$1", androidx.recyclerview.widget.RecyclerView.ViewHolder::class.java, android.view.View::class.java).apply { isAccessible = true }.invoke(target as com.youth.banner.adapter.BannerAdapter<*, *>, payload as androidx.recyclerview.widget.RecyclerView.ViewHolder, view)
            }
        }
    }
}
