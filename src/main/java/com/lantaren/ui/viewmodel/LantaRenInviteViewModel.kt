/*
 * Loads the current user's invite state into inviteInfo and binds an entered invite code. After
 * binding, it edits the loaded object in place and reassigns it so observers redraw. Both requests
 * turn the given page's enabled state on before sending and off in onComplete.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.DisposableViewModel
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.RoomStateListener
import com.lantaren.ui.activity.LantaRenInviteActivity
import app.camerautil.ApmUtils.Companion.addDisposable
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model2.ApiResponse as BaseResponse
import app.model.UserInviteInfoResponse

class LantaRenInviteViewModel : DisposableViewModel() {
    val inviteInfo = MutableLiveData<UserInviteInfoResponse?>()
    //获取邀请信息
    fun getUserInviteInfo(activity: LantaRenInviteActivity) {
        // Switched on before the request, and switched back to false only by onComplete.
        activity.onEnabledChanged(true)
        addDisposable(RetrofitManager2.getApiService().userInviteInfo.subscribeRequest(
            onSuccess = { response: BaseResponse<UserInviteInfoResponse?>? ->
                inviteInfo.value = response?.data
            },
            onComplete = { activity.onEnabledChanged(false) },
            showLoading = false,
        ),disposables)
    }

    //绑定邀请码
    fun inviteUserCode(inviteCode: String?, pageView: RoomStateListener) {
            // A null code returns at once: no request is sent and the enabled state is not
            // touched.
            if (inviteCode != null) {
                pageView.onEnabledChanged(true)
                addDisposable(
                    RetrofitManager2.getApiService().inputInviteCode(inviteCode).subscribeRequest(
                        onSuccess = {
                            showToast(R.string.lantaren_binding_successful)
                            inviteInfo.value?.apply {
                                // The loaded info is changed in place and then assigned to itself,
                                // so LiveData notifies observers even though the instance is the
                                // same. If nothing was loaded, that assignment posts null.
                                bindInviteCode = inviteCode
                                setBindStatusYes()
                            }
                            inviteInfo.value = inviteInfo.value
                        },
                        onError = { code, it ->
                            if (code == 300000) {
                                // Only this error code marks the info as unbound. Other errors
                                // leave inviteInfo unchanged, and the toast appears only on
                                // success.
                                inviteInfo.value?.apply {
                                    bindStatus = "NO"
                                }
                                inviteInfo.value = inviteInfo.value
                            }

                        },
                        onComplete = {
                            pageView.onEnabledChanged(false)
                        },
                        showLoading = true,
                    ),disposables
                )
            }
        }
    }
