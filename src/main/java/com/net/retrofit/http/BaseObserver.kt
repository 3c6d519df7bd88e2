/*
 * Base RxJava observer that turns every API result into onSuccess or onFailure(code, msg), showing
 * toasts when showToast is true. A body with code 200 goes to onSuccess. Other body codes, HTTP
 * errors, timeouts, token failures and unknown errors reach onFailure. Negative codes mark local
 * failures: -1 no network, -2 timeout, -3 unknown, -4 token. A 504 code invokes the shared
 * DefaultObserver.unauthorizedCallback. onFinish runs after completion or error and after the
 * offline check.
 */
package com.net.retrofit.http

import app.model2.ApiResponse

import com.blankj.utilcode.util.NetworkUtils
import com.emicaluclator.loancalculations.R
import com.example.module_net.http.DefaultObserver
import com.net.retrofit.event.TokenInvalidEvent
import com.net.retrofit.interceptors.UnauthorizedException

import io.reactivex.observers.DisposableObserver

import java.net.SocketTimeoutException

import kotlin.reflect.AppHelpers

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

abstract class BaseObserver<T: ApiResponse<*>>(val showToast: Boolean = true) : DisposableObserver<T>() {
    override fun onStart() {
        // This check runs before any result arrives. When offline, the failure and finish hooks
        // run here and dispose stops the stream. If DefaultObserver.application is null, onFailure
        // and onFinish are skipped, but dispose still runs.
        if (!NetworkUtils.isConnected()) {
            if (showToast) AppHelpers.showToast(R.string.text_network_connection_failure)
            DefaultObserver.application?.getString(R.string.text_network_connection_failure)?.let { str ->
                onFailure(-1, str)
                onFinish()
            }
            this.dispose()
        }
    }

    abstract fun onSuccess(response: T)

    open fun onFailure(result: Int, msg: String) {
    }

    open fun onFinish() {
    }

    override fun onComplete() {
        onFinish()
    }

    override fun onError(e: Throwable) {
        // The error body is parsed as JSON with code and msg. A missing body, non-JSON text or an
        // absent key throws and falls into the -3 branch below.
        if (e is HttpException) {
            val body: ResponseBody? = e.response()?.errorBody()
            try {
                val responseStr = body!!.string()
                val jsonObject = JSONObject(responseStr)

                val errorCode = jsonObject.getInt("code")
                val errorMessage = jsonObject.getString("msg")

                //服务端数据错误也弹吐司
                if (showToast) {
                    // Code 410 still reaches onFailure; only its toast is skipped.
                    if (errorCode != 410) { // 跳过410错误
                        AppHelpers.showToast(errorMessage)
                    }
                }

                // For HTTP errors, 504 goes only to unauthorizedCallback, and onFailure is not
                // called.
                if (errorCode == 504) {
                    //504交给未授权回调处理
                    DefaultObserver.unauthorizedCallback?.invoke()
                } else {
                    onFailure(errorCode, errorMessage)
                }
            } catch (exception: Exception) {
                //未知错误
                if (showToast) AppHelpers.showToast(R.string.text_unknown_error)
                DefaultObserver.application?.getString(R.string.text_unknown_error)?.let { str ->
                    onFailure(-3, str)
                }
                exception.printStackTrace()
            }
        } else if (e is SocketTimeoutException) {
            //网络超时
            if (showToast) AppHelpers.showToast(R.string.text_time_out)
            DefaultObserver.application?.getString(R.string.text_time_out)?.let { str ->
                onFailure(-2, str)
            }
        } else if (e is UnauthorizedException) {
            //check token  error
            val errorJWT = e.message ?: ""
            if (showToast) {
                AppHelpers.showToast(R.string.text_login_status_fail)
            }
            //发送错误通知
            org.greenrobot.eventbus.EventBus.getDefault().post(TokenInvalidEvent(errorJWT))
            // The event is posted before onFailure and carries the exception message, or an empty
            // string if there is none.
            onFailure(-4, errorJWT)
        } else {
            //未知错误
            if (showToast) AppHelpers.showToast(R.string.text_unknown_error)
            DefaultObserver.application?.getString(R.string.text_unknown_error)?.let { str ->
                onFailure(-3, str)
            }
        }
        // This runs after every branch, including the 504 branch that skipped onFailure.
        onFinish()
    }

    override fun onNext(response: T) {
        // Unlike the HTTP error path, a 504 body code here calls both unauthorizedCallback and
        // onFailure. A null msg is passed to onFailure as an empty string.
        if (response.code == 200) {
            onSuccess(response)
        } else {
            if (showToast && !response.msg.isNullOrEmpty()) AppHelpers.showToast(response.msg)

            if (response.code == 504) {
                //504交给未授权回调处理
                DefaultObserver.unauthorizedCallback?.invoke()
            }

            onFailure(response.code, response.msg ?: "")
        }
    }
}
