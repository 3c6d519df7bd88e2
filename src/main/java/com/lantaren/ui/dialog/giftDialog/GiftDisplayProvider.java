/*
 * Exposes one getter that returns a gift item's GiftDisplayVO.
 */
package com.lantaren.ui.dialog.giftDialog;

import com.net.retrofit.bean.LantaRenGiftBean;

public interface GiftDisplayProvider {
    LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO getGiftDisplayVO();
}
