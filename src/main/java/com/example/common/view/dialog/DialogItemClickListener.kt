/*
 * Handles item taps from BaseQuickAdapter lists in several dialogs and one fragment, choosing the
 * handling by branch and casting owner to the class that branch expects. Branch 0 picks a country,
 * 1 makes a single pay-way choice, 2 selects a first-charge price, 3 starts a pay order and any
 * other value opens a pay channel dialog. A branch that does not match the owner's real class
 * makes the cast throw ClassCastException on the first tap.
 */
package com.example.common.view.dialog

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.AppUtils as DialogUtils
import com.example.module_net.response.ChannelBean
import com.example.module_net.response.PriceListBean
import com.example.module_net.response.UserBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import java.util.WeakHashMap
import app.device.DeviceInfo2
import android.view.View

/**
 * 弹窗的点击事件监听
 * @property owner View.OnCreateContextMenuListener 持有列表的弹窗或 Fragment
 * @property branch Int 根据该值区分 owner 的具体类型
 */
class DialogItemClickListener(
    @JvmField val owner: View.OnCreateContextMenuListener,
    @JvmField val branch: Int
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (branch) {
            0 -> {
                val thisDialog: ChooseCountryDialog = owner as ChooseCountryDialog
                thisDialog.apply {
                    // The tapped item's string form becomes the selected country, the list
                    // redraws, the listener gets the same string, and the dialog closes.
                    this.adapter?.selectedCountry = this.adapter?.getItem(position).toString()
                    this.adapter?.notifyDataSetChanged()
                    countryListener?.onSelectCountry(this.adapter?.getItem(position).toString())
                    dismiss()
                }
            }

            1 -> {
                val thisDialog: ChoosePayWayDialog = owner as ChoosePayWayDialog
                // Tapping the entry that is already chosen returns without a redraw; otherwise
                // every flag is cleared and only the tapped one is set, so with A chosen, tapping
                // B leaves only B chosen.
                if (thisDialog.adapter.data[position].isChoose) {
                    return
                }
                for (item in thisDialog.adapter.data) {
                    item.isChoose = false
                }
                thisDialog.adapter.data[position].isChoose = true
                thisDialog.adapter.notifyDataSetChanged()
            }

            2 -> {
                val thisFragment: FirstChargeFragment = owner as FirstChargeFragment
                thisFragment.apply {
                    // selectedIndex and the isCheckout flags move together so only the tapped
                    // entry ends up checked, and the gift list is replaced with that entry's
                    // awards.
                    selectedIndex = position
                    firstRechargeResponse?.run {
                        forEach { it?.isCheckout = false }
                        this[position]?.isCheckout = true
                    }
                    priceAdapter?.notifyDataSetChanged()
                    giftAdapter?.setNewData(firstRechargeResponse?.get(selectedIndex)?.awards)
                }
            }

            3 -> {
                val thisDialog: PayChannelDialog = owner as PayChannelDialog
                thisDialog.apply {
                    selectedChannel = (adapter.getItem(position) as ChannelBean?)?.channel
                    // 附带的用户信息参数
                    val extMap = WeakHashMap<String?, String?>().apply {
                        put("id", UserBean.getUserBean()?.getId().toString())
                        put("name", UserBean.getUserBean()?.getNickname())
                        put("gender", UserBean.getUserBean()?.getGender())
                        put("region", UserBean.getUserBean()?.country)
                        put("channel", DeviceInfo2.channelName)
                    }
                    // A null channel or channel name matches no string and falls to the else
                    // branch.
                    when (selectedChannel?.channelName) {
                        "google_iap" -> {
                            // Google IAP orders need a product ID; without one the tap returns
                            // before loading starts.
                            if (priceListBean?.iapProductId == null) return
                            isFirstOrder = true
                            setLoading(true)
                            payViewModel.createPayOrder(
                                priceListBean?.id,
                                selectedChannel?.id,
                                rechargeTrace
                            )
                        }

                        else -> {
                            // Other channels create an order only when the price entry has an ID,
                            // and they mark it as not a first order.
                            val priceListId = priceListBean?.id
                            if (priceListId != null) {
                                setLoading(true)
                                isFirstOrder = false
                                payViewModel.createPayOrder(
                                    priceListId,
                                    selectedChannel?.id,
                                    rechargeTrace
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                val thisDailog: RechargeDialog = owner as RechargeDialog
                thisDailog.apply {
                    val priceListBean: PriceListBean? =
                        priceList?.getOrNull(position)
                    priceListBean?.let {
                        val currentBundle = Bundle().apply {
                            putString("rechargeTrace", rechargeTrace)
                            putSerializable("priceListBean", priceListBean)
                            putBoolean("isFirstOrder", false)
                        }
                        val channelDialog = PayChannelDialog().apply {
                            this.arguments = currentBundle
                        }
                        // ownerActivity must be an RxAppCompatActivity; the new dialog gets the
                        // trace, the price and isFirstOrder false through its arguments before
                        // this dialog closes.
                        val manager = (ownerActivity as RxAppCompatActivity).supportFragmentManager
                        DialogUtils.showDialogSafely(channelDialog, manager, rechargeTrace)
                        dismiss()
                    }
                }

            }
        }
    }
}
