package com.lantaren.ui.viewmodel.lantaRenGiftDialog

import app.model2.ApiResponse
import model.CpBoxInfo as ValentinesBannerDetail

class ValentinesBannerDetailCallback(val viewModel: GiftDialogViewModel) : (ApiResponse<ValentinesBannerDetail>?) -> Unit {
    /**
     * A null response, or one without data, returns without effect.
     */
    override fun invoke(response: ApiResponse<ValentinesBannerDetail>?) {
        // A loaded banner detail goes to the view model's gifts, which the top banner shows.
        response?.data?.let { viewModel.gifts.value = it }
    }
}
