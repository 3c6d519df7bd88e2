/*
 * Routes the results of an RxJava request to onSuccess, onFailure and onFinish callbacks, and can
 * show a toast for each failure. onStart stops offline requests before any event arrives. onNext
 * splits responses by their code field, and onError turns HTTP error bodies, timeouts and other
 * throwables into failure codes. onFinish runs at the end of each path: after completion, after an
 * error, or after the offline stop. Failure text for the local codes comes from the shared
 * application in the companion.
 */
package com.example.module_net.http

import app.model2.ApiResponse
import com.blankj.utilcode.util.NetworkUtils
import com.emicaluclator.loancalculations.R
import com.meltador.selrevik.MainApplication
import io.reactivex.observers.DisposableObserver
import java.net.SocketTimeoutException
import kotlin.reflect.AppHelpers
import org.json.JSONObject
import retrofit2.HttpException

// Local failure codes: -1 no network, -2 timeout, -3 unknown error
abstract class DefaultObserver<T : ApiResponse<*>>(@JvmField val showToast: Boolean = true) : DisposableObserver<T>() {

    /**
     * Disposing here stops any later events, so onFinish is called directly because neither
     * onComplete nor onError will follow.
     */
    public final override fun onStart() {
        if (!NetworkUtils.isConnected()) {
            if(showToast) AppHelpers.showToast(R.string.text_network_connection_failure)
            application?.getString(R.string.text_network_connection_failure)?.let { onFailure(-1, it) }
            this.dispose()
            onFinish()
        }
    }

    final override fun onComplete() {
        onFinish()
    }

    final override fun onError(e: Throwable) {
        if (e is HttpException) {
            val errorBody = e.response()?.errorBody()

            try {
                // A missing error body throws here and ends in the catch, which reports code -3,
                // the same as a malformed body or one without code or msg.
                val ret = errorBody!!.string()
                val jRet = JSONObject(ret)
                val jCode = jRet.getInt("code")

                val jMsg = jRet.getString("msg")
                if (showToast && jCode != 410) {
                    AppHelpers.showToast(jMsg)
                }
                // Code 401 goes to the shared callback instead of onFailure. For a body
                // {"code":410,"msg":"m"}, no toast is shown but onFailure(410, "m") still runs.
                if(jCode == 401) unauthorizedCallback?.invoke() else onFailure(jCode, jMsg)
            } catch (e: Exception) {
                if(showToast) AppHelpers.showToast(R.string.text_unknown_error)
                application?.getString(R.string.text_unknown_error)?.let { onFailure(-3, it) }
                e.printStackTrace()
            }
        } else if(e is SocketTimeoutException) {
            if(showToast) AppHelpers.showToast(R.string.text_time_out)
            application?.getString(R.string.text_time_out)?.let { onFailure(-2, it) }
        } else {
            if(showToast) AppHelpers.showToast(R.string.text_unknown_error)
            application?.getString(R.string.text_unknown_error)?.let { onFailure(-3, it) }
        }

        onFinish()
    }

    /**
     * Only code 200 counts as success. onFinish is not called here; it comes later through
     * onComplete.
     */
    final override fun onNext(response: T) {
        if (response.code == 200) {
            onSuccess(response)
        }
        else {
            val msg = response.msg ?: ""
            if(showToast) AppHelpers.showToast(msg)
            onFailure(response.code, msg)
        }
    }

    abstract fun onSuccess(data: T)

    open fun onFailure(code: Int, msg: String) {}

    open fun onFinish() {}

    companion object {
        /**
         * This is set from outside. While it is null, failures that need a string resource never
         * reach onFailure, though onFinish still runs.
         */
        @JvmField
        var application: MainApplication? = null

        @JvmField
        var unauthorizedCallback: (() -> Unit)? = null
    }

    enum class StatusCode {
        SUCCESS,
        USER_BANNED,
        NO_NET,
        TIME_OUT,
        UNKNOWN_ERROR,
        UNAUTHORIZED,
        NO_GOLD,
        PASSWORD_ERROR,
        NO_AUTHENTICATION,
        NO_GUILD,
        VOICE_ROOM_IN_BLACK,
        VOICE_ROOM_IS_LOCK,
        VOICE_ROOM_IS_CLOSE,
        VOICE_ROOM_PASSWORD_FAIL,
        USER_NOT_LOGIN,
        USER_IN_GAME,
        USER_NOT_ROOM,
        USER_REPEAT_NICK,
        USER_MOST_ACCOUNT,
        AGENCY_APPLY_ISAPPLYING,
        AGENCY_APPLY_AGENCY_MASTER_SMALL_ACCOUNT,
        AGENCY_CREATE_NOT_ALLOWED,
        NO_MONEY,
        NOT_A_GOLD_SELLER,
        TRANSFER_COUNT_LOWER,
        TRANSFER_COUNT_NOT_INTEGER_MULTIPLE,
        NOT_GUILD_MASTER,
        DIAMOND_EXCHANGE_TIPS,
        WITHDRAW_CASH_TIPS,
        GIFT_VIP_LEVEL_INSUFFICIENT,
        EMOJI_VIP_LEVEL_INSUFFICIENT,
        GIFT_NEED_VIP,
        EMOJI_NEED_VIP
        ;
    }
}
