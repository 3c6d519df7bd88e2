/*
 * Holds the profile-edit screen's state as LiveData and fills it from calls on RetrofitManager2's
 * API service. getUserInfo is the central loader: it stores the returned user in UserBean,
 * publishes the user, dynamics count and animated-avatar level, and sends the avatar to the NIM
 * user service. Each upload or remove call reloads its album or video list on success, and a saved
 * profile reloads the user, so observers see server state after each change. Every subscription is
 * added to disposables.
 */
package com.selrevik.module_main.ui.viewmodel

import app.model.UserProfileRequest
import app.model2.ImageListResponse as AlbumResponse
import app.model2.UserProfileResponse
import app.model2.VideoListResponse
import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.example.module_net.response.CarInfoResponse
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class EdUserInfoViewModel : DisposableViewModel() {

    val userInfo = MutableLiveData<UserBean?>()
    val albumList = MutableLiveData<AlbumResponse?>()
    val videoList = MutableLiveData<VideoListResponse?>()
    /**
     * Set from dynamicsCount of the user detail; null when the response carries no profile.
     */
    val count = MutableLiveData<Int?>()
    /** VIP level needed to upload an animated avatar (animAvatarVipLevel of the user detail). */
    val requiredCount = MutableLiveData<Int?>()

    /** Puts the stored user back into [userInfo], so edits made on other screens show on return. */
    fun clearResetLive() {
        userInfo.value = UserBean.getUserBean()
    }

    fun getUserInfo(refuseCallback: (() -> Unit)?) {
        subscribeRequest(
            RetrofitManager2.getApiService().userDetailInfo,
            {
                // The cast is to a nullable type, so a null data field gives null, and the user,
                // count and level below are all published as null.
                val userProfile = it?.data as UserProfileResponse?
                UserBean.setUserBean(userProfile?.user)
                // The user is stored in UserBean before it is posted, so an observer that reads
                // UserBean.getUserBean() already sees the new user.
                userInfo.setValue(userProfile?.user)
                count.setValue(userProfile?.dynamicsCount)
                requiredCount.setValue(userProfile?.animAvatarVipLevel)
                // Keeps the NIM profile's avatar in step with the server; the one-entry map sends
                // only the AVATAR field, with a null avatar replaced by an empty string.
                NIMClient.getService(UserService::class.java)
                        .updateUserInfo(
                                HashMap<UserInfoFieldEnum, Any>(1).apply {
                                    val icon = userProfile?.user?.getAvatar() ?: ""
                                    put(UserInfoFieldEnum.AVATAR, icon)
                                })
            },
            onError = { _, _ ->
                refuseCallback?.invoke()
            }, showToast = true
        ).addTo(disposables)
    }

    /**
     * The id comes from UserBean.getUserBean(), which getUserInfo fills, so calling this first
     * sends a null id.
     */
    fun fetchUserCarInfo() {
        subscribeRequest(
            RetrofitManager2.getApiService().getCarInfo(UserBean.getUserBean()?.getId()),
            {
                // The result goes into a shared field, not LiveData, so nothing is notified. With
                // no onError given, a failed call keeps the previous value.
                UserBean.carInfo = it?.data as CarInfoResponse?
            }
        ).addTo(disposables)
    }

    fun getUserAlbumList(refuseCallback: (() -> Unit)?) {
        subscribeRequest(
            RetrofitManager2.getApiService().userAlbum,
            {
                albumList.setValue(it?.data as AlbumResponse?)
            },
            onError = { _, _ ->
                refuseCallback?.invoke()
            }, showToast = true
        ).addTo(disposables)
    }

    fun getUserVideoList(refuseCallback: (() -> Unit)?) {
        subscribeRequest(
            RetrofitManager2.getApiService().userVideo,
            {
                videoList.setValue(it?.data as VideoListResponse?)
            },
            onError = { _, _ ->
                refuseCallback?.invoke()
            }, showToast = true
        ).addTo(disposables)
    }

    /**
     * complete runs on both success and failure, while failure is called for a single error code
     * only.
     */
    fun upDateUserInfo(req: UserProfileRequest, failure: ((Int, String) -> Unit)?, complete: (() -> Unit)) {
        // showToast is false so the error handler alone chooses between the failure callback and a
        // toast.
        subscribeRequest(
            RetrofitManager2.getApiService().updateUserInfo(req),
            {
                // complete runs once the save succeeds, and the user info is then refreshed.
                complete.invoke()
                // Passing null means a failed refresh never reaches this caller, though
                // getUserInfo still shows its toast.
                getUserInfo(null)
            },
            onError = { code, msg ->
                complete.invoke()
                // Only this code is handed to the caller; any other error is shown as a message
                if (code == 101039) failure?.invoke(code, msg) else showToast(msg)
            }, showToast = false
        ).addTo(disposables)
    }

    fun uploadAlbumImage(url: String, refuseCallback: (() -> Unit)?) {
        subscribeRequest(
            RetrofitManager2.getApiService().uploadAlbumImage(url),
            {
                // The same refuseCallback is passed on, so it fires whether the upload or the
                // following list reload fails.
                getUserAlbumList(refuseCallback)
            },
            onError = { _, _ ->
                refuseCallback?.invoke()
            }, showToast = true
        ).addTo(disposables)
    }

    fun uploadVideo(url: String, refuseCallback: (() -> Unit)?) {
        subscribeRequest(
            RetrofitManager2.getApiService().uploadVideo(url),
            {
                // As with albums, refuseCallback covers both the upload and the list reload.
                getUserVideoList(refuseCallback)
            },
            onError = { _, _ ->
                refuseCallback?.invoke()
            }, showToast = true
        ).addTo(disposables)
    }

    fun removeUserAlbum(id: String, refuseCallback: (() -> Unit)?) {
        subscribeRequest(
            RetrofitManager2.getApiService().removeUserAlbum(id),
            {
                // Reloads the album list after deletion; refuseCallback covers both steps.
                getUserAlbumList(refuseCallback)
            },
            onError = { _, _ ->
                refuseCallback?.invoke()
            }, showToast = true
        ).addTo(disposables)
    }

    fun removeUserVideo(id: String, refuseCallback: (() -> Unit)?) {
        subscribeRequest(
            RetrofitManager2.getApiService().removeUserVideo(id),
            {
                // Reloads the video list after deletion; refuseCallback covers both steps.
                getUserVideoList(refuseCallback)
            },
            onError = { _, _ ->
                refuseCallback?.invoke()
            }, showToast = true
        ).addTo(disposables)
    }
}
