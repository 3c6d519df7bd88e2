/*
 * Presenter that runs the login flows for a LoginView and reports each outcome back through view
 * callbacks. Visitor login signs a device payload, RSA-encrypts it and posts it; Google login
 * forwards the signed-in account's ID token. Each request is wrapped and passed with the view to
 * ApmUtils.bindLifecycle. Two clickable spans tell the view which agreement text was tapped. Every
 * view call uses ?. so it is skipped while the view is null.
 */
package com.selrevik.module_login.present

import app.device.DeviceInfo2
import device.RsaKeys
import contract.LoginView
import util.ToStringHelper
import mvp.BasePresenter
import app.camerautil.ApmUtils
import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.example.module_net.http.RetrofitManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.amazonaws.util.Md5Utils
import app.model2.DeviceLoginBody
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import kotlin.reflect.AppHelpers

open class LoginPresent(loginView: LoginView) : BasePresenter<LoginView>(loginView) {

    /**
     * 访客登录
     */
    fun loginQuickLogin() {
        val loginToken = RetrofitManager.getLoginToken()
        val timestamp = System.currentTimeMillis()
        val deviceId = DeviceInfo2.deviceID
        val brand = Build.BRAND
        val model = Build.MODEL
        // Token and millisecond timestamp are joined with no separator, then MD5-hashed and
        // Base64-encoded; the same timestamp goes into the body so the signature can be recomputed
        // from it.
        val payload = "$loginToken$timestamp"
        val signature = Md5Utils.md5AsBase64(payload.toByteArray(StandardCharsets.UTF_8))
        val body = DeviceLoginBody(deviceId, brand, model, signature, timestamp)
        val json = GsonUtils.toJson(body)
        val rsaKey = RsaKeys.publicKey
        // If encryption throws, the stack trace is printed and the request is still sent, with
        // this empty string as its body.
        var encryptBody = ""
        try {
            // PKCS#1 v1.5 padding caps the plaintext at key size minus 11 bytes, e.g. 245 bytes
            // for a 2048-bit key; longer JSON makes doFinal throw into the catch.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey)
            val encryptedBytes = cipher.doFinal(json.toByteArray(StandardCharsets.UTF_8))
            // NO_WRAP keeps the Base64 output on a single line with no newline characters.
            encryptBody = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On success the view gets the response data and an empty message; only the error path
        // hides loading here.
        ApmUtils.bindLifecycle(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().loginAsVisitor(encryptBody),
                onNext = {
                    view?.onLoginResult(true, it?.data, "")
                },
                onError = { _, msg ->
                    view?.showLoading(false)
                    view?.onLoginResult(false, null, msg)
                }
            ),
            view
        )
    }


    /**
     * Calls applyCancelAccount; on success the view gets onLoginCanceled, and the lambda after
     * null hides loading.
     */
    fun giveUpDeleting() {
        ApmUtils.bindLifecycle(
            AppHelpers.subscribeRequest(
                RetrofitManager2.getApiService().applyCancelAccount(),
                {
                    view?.onLoginCanceled()
                },
                null,
                {
                    view?.showLoading(false)
                },
                true
            ),
            view)
    }

    /**
     * 处理Google登录结果
     */
    fun loginByGoogle(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, which skips the request and goes
            // to the catch.
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
            // 通知服务器处理Google token
            ApmUtils.bindLifecycle(
                ApmUtils.subscribeWithClickGuard(
                    RetrofitManager2.getApiService().loginWithGoogle(
                        account.idToken!!
                    ),
                    onNext = {
                        view?.onLoginResult(true, it?.data, "")
                    },
                    onError = { code, msg ->
                        view?.showLoading(false)
                        view?.onLoginResult(false, null, msg)
                        view?.onLoginError(code, msg)
                    }
                ),
                view)
        } catch (e: ApiException) {
            view?.showLoading(false)
            // Status code 7 gets a fixed network message; any other code is turned into text by
            // ToStringHelper with the "google" tag.
            val loginErrorMessage = if (e.statusCode == 7) "Network error. Please try a different network."
                                    else ToStringHelper.toErrorMessage(e.statusCode, "google")
            view?.onLoginResult(false, null, loginErrorMessage)
        }
    }

    /**
     * The empty updateDrawState skips ClickableSpan's default link color and underline, so the
     * text keeps its own styling.
     */
    val userAgreementSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            view?.onAgreementClick(1)
        }
        override fun updateDrawState(ds: TextPaint) {}
    }

    val privacyPolicySpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            view?.onAgreementClick(2)
        }
        override fun updateDrawState(ds: TextPaint) {}
    }

}
