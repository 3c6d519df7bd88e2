/*
 * Holds the data for another user's profile page as LiveData fields, each filled by one Retrofit
 * call made through subscribeRequest, with the subscription added to disposables. Every request
 * reads userId, so it must be set before any loader runs. updateState and getCPpStateInfo skip the
 * request when userId is unset, while the other loaders pass userId.value even if it is null.
 * loadOtherUser is the main chain: once the profile callback runs, it starts the honor-wall
 * status, car and CP requests and then publishes the profile. The medal, head wear, gift, title
 * and vehicle loaders are independent and can be called in any order.
 */
package com.selrevik.module_main.ui.viewmodel.otherUserInfo

import androidx.lifecycle.MutableLiveData
import user.color.UserInfoPageColor
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.module_net.response.CarInfoResponse
import com.example.module_net.response.FollowBase
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.CpStateInfoResponse
import app.model.FollowStatusResponse
import app.model2.UserInfoHeadWearListResponse as HeadWearListResponse
import app.model2.OtherUserResponse as OtherUserInfo
import app.model2.TitleListResponse
import app.model2.UserInfoGiftListResponse as UserInfoGiftResponse
import app.model2.UserInfoMedalsListResponse
import app.model2.UserInfoVehicleListResponse
import calratro.GetFollowListParams
import io.reactivex.rxkotlin.addTo

class UserInfoViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<UserInfoPageColor>()
    val otherUser = MutableLiveData<OtherUserInfo>()
    val carInfo = MutableLiveData<CarInfoResponse?>()
    val follows = MutableLiveData<List<FollowBase>?>()
    val likeFollowResult = MutableLiveData<FollowStatusResponse?>()
    /**
     * Key for every request in this class; set it before calling any loader.
     */
    val userId = MutableLiveData<String>()
    val cpState = MutableLiveData<CpStateInfoResponse>()
    val titles = MutableLiveData<TitleListResponse>()
    val vehicle = MutableLiveData<UserInfoVehicleListResponse>()
    val giftLiveData = MutableLiveData<UserInfoGiftResponse>()
    val headWear = MutableLiveData<HeadWearListResponse>()
    val medals = MutableLiveData<UserInfoMedalsListResponse>()
    /**
     * Receives isOpen from isHonorWallOpen, or an empty string when the response, its data or
     * isOpen is null.
     */
    val honorWallState = MutableLiveData<String>()

    fun getUserInfoMedals() {
        RetrofitManager2.getApiService().getMedalHonorWallInfo(userId.value)
            .subscribeRequest({ medals.setValue(it?.data) })
            .addTo(disposables)
    }

    fun getUserInfoHeadWear() {
        RetrofitManager2.getApiService().getAvatarFrameHonorWallInfo(userId.value)
            .subscribeRequest({ headWear.setValue(it?.data) })
            .addTo(disposables)
    }

    /**
     * Sends a follow request for userId. When isShowToast is true, a success toast is shown before
     * likeFollowResult gets the response data. Nothing is sent while userId is unset.
     */
    fun updateState(isShowToast: Boolean) {
        userId.value?.let {
            RetrofitManager2.getApiService().followUser(it)
                .subscribeRequest({ result ->
                    if (isShowToast) {
                        showToast(getStringRes(R.string.text_user_like_success))
                    }
                    likeFollowResult.setValue(result?.data)
                }, showLoading = true)
                .addTo(disposables)
        }
    }

    /**
     * Makes no request when userId has no value. loadOtherUser also calls this from its profile
     * callback.
     */
    fun getCPpStateInfo() {
        userId.value?.let {
            RetrofitManager2.getApiService().getCpStateInfo(it)
                .subscribeRequest({ cpState.setValue(it?.data) })
                .addTo(disposables)
        }
    }

    fun getUserInfoGift() {
        RetrofitManager2.getApiService().getGiftHonorWallInfo(userId.value)
            .subscribeRequest({ giftLiveData.setValue(it?.data) })
            .addTo(disposables)
    }

    fun getUserInfoTitles() {
        RetrofitManager2.getApiService().getNameplateHonorWallInfo(userId.value)
            .subscribeRequest({ titles.setValue(it?.data) })
            .addTo(disposables)
    }

    /**
     * Wraps the given IDs in GetFollowListParams and posts the returned list, which may be null,
     * to follows.
     */
    fun getFollow(userIds: ArrayList<String>) {
        RetrofitManager2.getApiService().getLantaRenIdsByUserIds(GetFollowListParams(userIds))
            .subscribeRequest({ follows.setValue(it?.data) })
            .addTo(disposables)
    }

    /**
     * The profile is requested with the "userPage" scene, and the follow-up requests start only
     * from inside its callback.
     */
    fun loadOtherUser() {

        RetrofitManager2.getApiService().getUserInfoByScene(userId.value, "userPage")
            .subscribeRequest({
                // The honor-wall status is looked up only if userId still has a value when the
                // callback runs.
                userId.value?.let {
                    RetrofitManager2.getApiService().isHonorWallOpen(it)
                        .subscribeRequest({ body -> honorWallState.setValue(body?.data?.isOpen ?: "") })
                        .addTo(disposables)
                }
                // Car info is requested even when userId is null.
                RetrofitManager2.getApiService().getCarInfo(userId.value)
                    .subscribeRequest({ carInfo.setValue(it?.data) })
                    .addTo(disposables)
                getCPpStateInfo()
                // The profile is posted last, after the follow-up requests have been started; null
                // data is passed through as is.
                otherUser.setValue(it?.data)
            }, showLoading = true)
            .addTo(disposables)
    }

    fun getUserInfoVehicle() {
        RetrofitManager2.getApiService().getRideHonorWallInfo(userId.value)
            .subscribeRequest({ vehicle.setValue(it?.data) })
            .addTo(disposables)
    }

}
