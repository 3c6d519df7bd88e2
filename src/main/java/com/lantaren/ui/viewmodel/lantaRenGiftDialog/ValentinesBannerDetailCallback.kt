package com.lantaren.ui.viewmodel.lantaRenGiftDialog

import app.model2.ApiResponse
import model.CpBoxInfo as ValentinesBannerDetail

class ValentinesBannerDetailCallback : (ApiResponse<ValentinesBannerDetail>?) -> Unit {
    /**
     * A null response, or one without data, returns without effect.
     */
    override fun invoke(response: ApiResponse<ValentinesBannerDetail>?) {
        // A loaded banner detail is not handled and ends in a NullPointerException.
        if (response?.data != null) {
            throw NullPointerException()
        }
    }
}
