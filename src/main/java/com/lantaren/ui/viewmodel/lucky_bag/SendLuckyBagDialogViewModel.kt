/*
 * Backs the send-lucky-bag dialog by loading the user's wallet and the lucky bag page info into
 * LiveData and by sending gold or gift lucky bags. Loads are registered with disposables through
 * execute. Sends read the room id from the bound session at call time and report failures through
 * a LiveData the caller supplies, or through a toast.
 */
package com.lantaren.ui.viewmodel.lucky_bag

import androidx.lifecycle.MutableLiveData
import app.model2.ApiResponse
import app.model.SendLuckyBagPageInfo
import app.model.UserWalletResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import app.camerautil.ApmUtils.Companion.addTo as execute
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import lantaren.binding.BoundServiceBase

class SendLuckyBagDialogViewModel : BoundServiceBase() {

    /**
     * This holds giftLuckyBagInfoVO from the page info, and giftWallet below holds
     * goldLuckyBagInfo.
     */
    val goldWallet = MutableLiveData<SendLuckyBagPageInfo.GiftLuckyBagInfoVO>()
    val giftWallet = MutableLiveData<SendLuckyBagPageInfo.GoldLuckyBagInfo>()

    val walletInfo = MutableLiveData<UserWalletResponse>()
    override fun onBind(binder: LantaRenService.RoomSession) {
    }

    override fun onUnbind() {
    }

    fun getWallet() {
        // walletInfo is set to null when the response or its data is null.
        execute(
            subscribeRequest(
                RetrofitManager2.getApiService().getUserWallet(),
                onSuccess = { response: ApiResponse<UserWalletResponse>? ->
                    walletInfo.value = response?.data
                }
            ), disposables
        )
    }


    fun getLuckyBagInfo() {
        execute(subscribeRequest(
            RetrofitManager2.getApiService().getGiftLuckyBagInfo("GIFT"),
            onSuccess = { response: ApiResponse<SendLuckyBagPageInfo>? ->
                response?.data?.giftLuckyBagInfoVO?.let {
                    // Assigning only when the value differs by equals avoids notifying observers
                    // again with an equal value. A missing section in the response leaves the
                    // current value as it is.
                    if (it != this.goldWallet.value) {
                        this.goldWallet.value = it
                    }
                }

                response?.data?.goldLuckyBagInfo?.let {
                    if (it != this.giftWallet.value) {
                        this.giftWallet.value = it
                    }
                }
            }, showLoading = true
        ), disposables)
    }

    fun sendGoldLuckyBag(giftId: String?,
                         giftNum: String?,
                         bizNum: String?,
                         luckBagNum: String?,receiverId: String?,noGoldLiveData: MutableLiveData<Boolean>) {
        // Without a bound session or a room id, the method returns without sending anything.
        val roomId = binder?.roomInfo?.roomId ?: return
        subscribeRequest(
            RetrofitManager2.getApiService().sendGiftLuckyBagWithType(roomId, giftId, giftNum, bizNum, luckBagNum,receiverId, "1","GOLD"),
            onError = {code,msg ->
                if (code == 402) {
                    // Code 402 is passed to the caller by setting noGoldLiveData to true, and any
                    // other code shows the message as a toast.
                    noGoldLiveData.value = true
                } else {
                    showToast(msg)
                }
            }
        )
    }

    fun sendGiftLuckyBag(giftId: String?,
                         giftNum: String?,
                         bizNum: String,
                         luckBagNum: String,receiverId: String?,noGoldLiveData: MutableLiveData<Boolean>) {
        // Follows the same flow as sendGoldLuckyBag, but calls sendGiftLuckyBag with type GIFT and
        // requires non-null bizNum and luckBagNum.
        val roomId = binder?.roomInfo?.roomId ?: return
        subscribeRequest(
            RetrofitManager2.getApiService().sendGiftLuckyBag(roomId, giftId, giftNum, bizNum, luckBagNum,receiverId, "GIFT"),
            onError = {code,msg ->
                if (code == 402) {
                    noGoldLiveData.value = true
                } else {
                    showToast(msg)
                }
            }
        )
    }
}
