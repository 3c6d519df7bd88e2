/*
 * Rebuilds the mic-seat receiver list from new seat data and works out which receivers stay
 * selected. The current user is listed or selected only when canSelfGift is true. Selection is
 * written into the adapter's selectedIds before the list is replaced. The select-all toggle then
 * shows whether every listed receiver is selected.
 */
package com.lantaren.ui.dialog.giftDialog

import app.lantaren.binding.LantaRenMainBinding
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.LantaRenInfoBean

class LantaRenGiftDialogInitListener5(private val dialog: LantaRenGiftDialog) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val t = it as List<LantaRenInfoBean.MicInfo>
        var id: String? = null
        id = UserBean.getUserBean()?.getId()
        val selectedTemp = mutableListOf<String>()
        val adapter = dialog.micGiftAdapter
        // 保留原有选中数据
        val selected = adapter.selectedIds
        // When a list is already shown, only users who were selected and are still seated stay
        // selected. On the first fill, sourceTag alone is preselected if set; otherwise every
        // eligible seated user is selected.
        if (adapter.data.count() > 0) {   // 移除原有麦位信息中已下麦位置送的列表
            for (position in 0..t.count() - 1) {
                if (selected.contains(t[position].user?.id)) {
                    if (t[position].user?.id == id) {
                        if (t[position].user?.canSelfGift == true) {
                            selectedTemp.add("${t[position].user?.id}")
                        }
                    } else {
                        selectedTemp.add("${t[position].user?.id}")
                    }
                }
            }
        } else {
            // let returns the non-null result of add, so the run block executes only when
            // sourceTag is null.
            dialog.sourceTag?.let { sourceTag ->
                selectedTemp.add(sourceTag)
            } ?: run {
                for (position in 0..t.count() - 1) {
                    if (t[position].user == null) continue
                    if (t[position].user?.id == id) {
                        if (t[position].user?.canSelfGift == true) {
                            selectedTemp.add("${t[position].user?.id}")
                        }
                    } else {
                        selectedTemp.add("${t[position].user?.id}")
                    }
                }
            }
        }
        selected.clear()
        if (selectedTemp.isNotEmpty()) {
            selected.addAll(selectedTemp)
        }
        adapter.notifyDataSetChanged()
        val giftForMicBeanList = mutableListOf<LantaRenGiftDialog.GiftForMicBean>()
        t.forEachIndexed { index, it ->
            if (it.user == null) return@forEachIndexed
            if (it.user?.id == id) {
                if (it.user?.canSelfGift == true) {
                    // Seat numbers are 1-based: index 0 becomes seat 1.
                    giftForMicBeanList.add(LantaRenGiftDialog.GiftForMicBean(it.user?.id, it.user?.avatar, index + 1))
                }
            } else {
                giftForMicBeanList.add(LantaRenGiftDialog.GiftForMicBean(it.user?.id, it.user?.avatar, index + 1))
            }
        }
        // After setNewData, the toggle is selected when the counts match; for example, 3 of 3
        // receivers selected turns it on.
        adapter.setNewData(giftForMicBeanList)
        (dialog.mBinding as LantaRenMainBinding).numberText.isSelected = selectedTemp.size == giftForMicBeanList.size
    }
}
