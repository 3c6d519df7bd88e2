package com.selrevik.module_main.ui.viewmodel.otherUserInfo

import androidx.lifecycle.MutableLiveData
import user.color.UserInfoPageColor
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.module_net.response.CarInfoResponse
import com.example.module_net.response.FollowBase
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.abuvswyx
import kotlin.reflect.abvyudoz
import app.model.CpStateInfoResponse
import model.FollowStatusResponse
import model2.HeadWearListResponse
import app.model2.OtherUserInfo
import app.model2.TitleListResponse
import model2.UserInfoGiftResponse
import app.model2.UserInfoMedalsListResponse
import app.model2.UserInfoVehicleListResponse
import calratro.GetFollowListParams
import rx.addTo
import rx.subscribeResult

class UserInfoViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<UserInfoPageColor>()
    val otherUser = MutableLiveData<OtherUserInfo>()
    val carInfo = MutableLiveData<CarInfoResponse?>()
    val follows = MutableLiveData<List<FollowBase>?>()
    val likeFollowResult = MutableLiveData<FollowStatusResponse?>()
    /**
     * Every request below reads this at call time, so it should be set before any fetch method
     * runs.
     */
    val userId = MutableLiveData<String>()
    val cpState = MutableLiveData<CpStateInfoResponse>()
    val titles = MutableLiveData<TitleListResponse>()
    val vehicle = MutableLiveData<UserInfoVehicleListResponse>()
    val gift = MutableLiveData<UserInfoGiftResponse>()
    val headWear = MutableLiveData<HeadWearListResponse>()
    val medals = MutableLiveData<UserInfoMedalsListResponse>()
    val honorWallState = MutableLiveData<String>()

    fun getUserInfoMedals() {
        RetrofitManager2.apiService.getUserMedals(userId.value)
            .abvyudoz({ medals.abneyxcz(it?.data) })
            .addTo(compositeDisposable)
    }

    fun getUserInfoHeadWear() {
        RetrofitManager2.apiService.getUserHeadWear(userId.value)
            .abvyudoz({ headWear.abneyxcz(it?.data) })
            .addTo(compositeDisposable)
    }

    /**
     * Makes no request when userId has no value; isShowToast only controls the success toast, as
     * the result is published either way.
     */
    fun postLikeFollowUser(isShowToast: Boolean) {
        userId.value?.let {
            RetrofitManager2.apiService.likeFollowUser(it)
                .subscribeResult({ result ->
                    if (isShowToast) {
                        abuvswyx(getStringRes(R.string.text_user_like_success))
                    }
                    likeFollowResult.abneyxcz(result?.data)
                }, showLoading = true)
                .addTo(compositeDisposable)
        }
    }

    /**
     * Makes no request when userId has no value. getOtherUser also calls this from its profile
     * callback.
     */
    fun getCPpStateInfo() {
        userId.value?.let {
            RetrofitManager2.apiService.getCpStateInfo(it)
                .abvyudoz({ cpState.abneyxcz(it?.data) })
                .addTo(compositeDisposable)
        }
    }

    fun getUserInfoGift() {
        RetrofitManager2.apiService.getUserGifts(userId.value)
            .abvyudoz({ gift.abneyxcz(it?.data) })
            .addTo(compositeDisposable)
    }

    fun getUserInfoTitles() {
        RetrofitManager2.apiService.getUserTitles(userId.value)
            .abvyudoz({ titles.abneyxcz(it?.data) })
            .addTo(compositeDisposable)
    }

    fun getFollow(userIds: ArrayList<*>) {
        RetrofitManager2.apiService.getFollowList(GetFollowListParams(userIds))
            .abvyudoz({ follows.abneyxcz(it?.data) })
            .addTo(compositeDisposable)
    }

    /**
     * The honor wall, car and CP requests start only after the profile request returns. otherUser
     * is set once they are issued, not once they finish.
     */
    fun getOtherUser() {

        RetrofitManager2.apiService.getOtherUserInfo(userId.value, "userPage")
            .abvyudoz({
                // The honor wall check is skipped when userId has no value. The car and CP
                // requests still run.
                userId.value?.let {
                    RetrofitManager2.apiService.getHonorWallIsOpen(it)
                        .abvyudoz({ body -> honorWallState.abneyxcz(body?.data?.isOpen ?: "") })
                        .addTo(compositeDisposable)
                }
                RetrofitManager2.apiService.getCarInfo(userId.value)
                    .abvyudoz({ carInfo.abneyxcz(it?.data) })
                    .addTo(compositeDisposable)
                getCPpStateInfo()
                // Here `it` is the profile response. The id bound inside the let block above is
                // out of scope.
                otherUser.abneyxcz(it?.data)
            }, showLoading = true)
            .addTo(compositeDisposable)
    }

    fun getUserInfoVehicle() {
        RetrofitManager2.apiService.getUserVehicles(userId.value)
            .abvyudoz({ vehicle.abneyxcz(it?.data) })
            .addTo(compositeDisposable)
    }

}
