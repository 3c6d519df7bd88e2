/*
 * Sends the chosen gender, a nickname and a birthday through getImproveUserInfo and routes the
 * outcome back to the SelectSexView. On success it builds an IM LoginInfo from credentials kept in
 * PreferenceStore, writes the new gender and nickname into the cached UserBean, and passes the
 * credentials to view.loginIm. On failure it either reports to the view or hands the message to
 * AppHelpers. The loading indicator is switched on before the call and off in both result
 * branches.
 */
package com.selrevik.module_login.present

import android.text.TextUtils
import android.widget.EditText
import mvp.BasePresenter
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.auth.LoginInfo
import contract.SelectSexView
import kotlin.reflect.AppHelpers
import app.camerautil.ApmUtils
import app.device.PreferenceStore

class SelectSexPresent(sendPhoneCodeView: SelectSexView) :
    BasePresenter<SelectSexView>(sendPhoneCodeView) {

    fun fillUserInfo(text: EditText, bir: String, gender: String) {
        view?.showLoading(true)

        // Falls back to the hint when the nickname field is left empty
        val loginData1 = if (TextUtils.isEmpty(text.text.toString())) {
            text.hint.toString()
        } else {
            text.text.toString()
        }
        ApmUtils.addTo(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().getImproveUserInfo(gender, loginData1, bir),
                {
                    view?.showLoading(false)
                    // The two keys match the ones PasswordLoginActivity.saveLoginInfo writes, so
                    // these are the credentials stored by the last login that went through that
                    // method.
                    val pair =
                        LoginInfo(
                            PreferenceStore.getString(
                                "login_user_im_name",
                                ""
                            ),
                            PreferenceStore.getString(
                                "login_user_im_token",
                                ""
                            )
                        )
                    // If getUserBean() returns null, the safe call skips the edits, but also still
                    // runs, so setUserBean receives null.
                    UserBean.getUserBean()?.apply {
                        setGender(gender)
                        setNickname(loginData1)
                    }.also { UserBean.setUserBean(it) }
                    view?.loginIm(pair)
                },
                { errorCode, errorMessage ->
                    view?.showLoading(false)
                    // Only code 101039 goes to the view; any other failure passes just the message
                    // to AppHelpers.
                    if (errorCode == 101039) {
                        view?.onLoginError(errorCode, errorMessage)
                    } else {
                        AppHelpers.showToast(errorMessage)
                    }
                },
                null
            ), disposables
        )
    }
}
