/*
 * Backs a personal-chat gift dialog: it loads the VOICE_ROOM gift catalogue, the wallet gold
 * balance and the WEALTH level info into LiveData, and sends a gift to one receiver. Every request
 * is registered with the inherited disposables through ApmUtils.addTo. A successful send refreshes
 * walletBalance from the returned gold and raises sendSuccess. Failure codes are routed to
 * needRecharge, one of two giftErrorType values, or a toast.
 */
package com.lantaren.ui.viewmodel.charGiftDialog

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.LantaRenGiftBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.GiftBackBean
import app.model.LevelInfoResponse as LevelInfo
import calratro.Chat1v1SendGiftParams
import app.camerautil.ApmUtils

class CharSendGiftViewModel : BaseViewModel() {
    val giftList = MutableLiveData<LantaRenGiftBean>()
    val walletBalance = MutableLiveData<String>()
    val selectedGift = MutableLiveData<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?>()
    val sendSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val giftErrorType = MutableLiveData<Int>() // 0: 101043, 1: 101045
    val needRecharge = MutableLiveData<Boolean>() // 错误码402
    val giftInfo = MutableLiveData<GiftBackBean?>()
    val levelInfo = MutableLiveData<LevelInfo?>()

    fun getLevelInfo() {
        ApmUtils.addTo(
            RetrofitManager2.getApiService().getUserLevel(
                "WEALTH"
            ).subscribeRequest(
                { response ->
                    levelInfo.value = response?.data
                },
                showLoading = true
            ), disposables)
    }

    /**
     * receiverId is wrapped in a one-element recipient list and roomId is sent as relId.
     * sendSource is always PERSONAL_CHAT, while sourceTag becomes giftSource.
     */
    fun sendGift(giftNum: Int, receiverId: String, roomId: String, giftId: String, sourceTag: String) {
        ApmUtils.addTo(RetrofitManager2.getApiService().sendGiftV2(
            Chat1v1SendGiftParams(
                relId = roomId,
                recvUserIdList = listOf(receiverId),
                sendNum = giftNum,
                giftId = giftId,
                sendSource = "PERSONAL_CHAT",
                giftSource = sourceTag
            )
        ).subscribeRequest(
            { response ->
                response?.data?.gold?.let {
                    // The balance is overwritten only when the response carries gold, so a
                    // response without it keeps the last shown value.
                    walletBalance.value = it
                }

                sendSuccess.value = true

                // 显示提示
                showToast(com.emicaluclator.loancalculations.R.string.lantaren_create_success)
            },
            { errorCode, msg ->
                when (errorCode) {
                    // Code 402 only flags needRecharge; it shows no toast and sets no
                    // errorMessage.
                    402 -> {
                        needRecharge.value = true
                    }

                    101043 -> {
                        giftErrorType.value = 0
                        errorMessage.value = msg
                    }

                    101045 -> {
                        giftErrorType.value = 1
                        errorMessage.value = msg
                    }

                    else -> {
                        // Any other code shows the server message as a toast and leaves every
                        // LiveData field untouched.
                        showToast(msg)
                    }
                }
            },
            showLoading = false
        ), disposables)
    }

    fun getLantaRenGift() {
        ApmUtils.addTo(RetrofitManager2.getApiService().getGiftList("VOICE_ROOM").subscribeRequest(
            { response ->
                giftList.value = response?.data
            },
            { _, msg ->
                showToast(msg)
            }
        ), disposables)
    }

    /**
     * This reads goldNum, whereas sendGift reads gold. A null response or null data posts null to
     * walletBalance.
     */
    fun getWallet() {
        ApmUtils.addTo(RetrofitManager2.getApiService().getUserWallet().subscribeRequest(
            { response ->
                walletBalance.value = response?.data?.goldNum
            }
        ), disposables)
    }
}
