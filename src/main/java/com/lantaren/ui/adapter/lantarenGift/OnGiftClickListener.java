/*
 * Callback receiving the gift display item that the user taps.
 */
package com.lantaren.ui.adapter.lantarenGift;

import com.net.retrofit.bean.LantaRenGiftBean;

public interface OnGiftClickListener {
    /**
     * 礼物项点击
     */
    void onGiftClick(LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO gift);
}
