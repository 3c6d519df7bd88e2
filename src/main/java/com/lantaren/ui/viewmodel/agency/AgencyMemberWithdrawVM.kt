/*
 * Runs a member's withdrawal as two server steps and exposes each result through LiveData for the
 * UI. A check call records the amount and its parameters: getWithdrawInfo, applyForWithdraw,
 * applyForWithdrawBd or checkGuildMemberWithdraw. A confirm call then submits it: withdrawConfirm
 * or confirmGuildMemberWithdraw. withdrawConfirm reads withdrawAmount and bdWithdrawParams, so a
 * check has to run first. Every subscription is added to disposables.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.common.basemvvm.SingleLiveEvent
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.AgencyMemberWithdrawResponse
import com.net.retrofit.bean.WithdrawRecordResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.GuildMemberWithdrawResponse
import calratro.AgencyWithdrawParams
import calratro.GuildMemberWithdrawParams
import io.reactivex.rxkotlin.addTo
import app.model2.ApiResponse

class AgencyMemberWithdrawVM : BaseViewModel() {
    /**
     * Holds either the server response or an ApiResponse built from the error code and message.
     * withdrawInfo keeps only the data, and is null after an error.
     */
    val withdrawInfoResult = SingleLiveEvent<ApiResponse<AgencyMemberWithdrawResponse>>()
    val withdrawInfo = MutableLiveData<AgencyMemberWithdrawResponse>()
    /**
     * Code 0 and a null response both arrive here as 200, so observers test for one success code.
     */
    val guildMemberCheckResult = SingleLiveEvent<ApiResponse<GuildMemberWithdrawResponse>>()
    val guildMemberCheck = MutableLiveData<GuildMemberWithdrawResponse>()
    val withdrawRecord = MutableLiveData<WithdrawRecordResponse>()
    val confirmResult = SingleLiveEvent<ApiResponse<Any>>()
    /**
     * Every check path sets this. The non-BD branch of withdrawConfirm sends it as the amount.
     */
    val withdrawAmount = MutableLiveData<String>()
    val extraIncome = MutableLiveData<String>()
    /** The free-policy withdraw screen shows [extraIncome] as its salary balance. */
    val salaryBalance get() = extraIncome
    /**
     * Set only by checkGuildMemberWithdraw. Any other check path, and a failed check, clears it.
     */
    var pendingWithdraw: GuildMemberWithdrawParams? = null
    /**
     * Fixed page size for loadWithdrawRecordPage.
     */
    private val pageSize = 10
    /**
     * Filled only for error code 100097 with a non-empty message. withdrawInfoResult gets no value
     * in that case.
     */
    val withdrawErrorInfo = MutableLiveData<JSONObject>()

    // BD提现参数
    val bdWithdrawParams = MutableLiveData<AgencyWithdrawParams>()

    /**
     * Clears the guild-member check state first, so an earlier check result is not shown. The
     * amount is stored only on success, while the other check paths store it before the request.
     */
    fun getWithdrawInfo(withdrawAmount: String) {
        pendingWithdraw = null
        guildMemberCheck.value = null
        RetrofitManager2.getApiService().withdrawGuildMember(withdrawAmount).subscribeRequest(
            onSuccess = { res: ApiResponse<AgencyMemberWithdrawResponse>? ->
                this.withdrawAmount.value = withdrawAmount
                withdrawInfo.value = res?.data
                withdrawInfoResult.value = res
            },
            onError = { code, msg ->
                withdrawInfo.value = null
                withdrawInfoResult.value = ApiResponse<AgencyMemberWithdrawResponse>().apply {
                    this.code = code
                    this.msg = msg
                }
            }
        ).addTo(disposables)
    }

    /**
     * A failure only shows a toast, and extraIncome keeps its previous value.
     */
    fun getExtraIncome() {
        RetrofitManager2.getApiService().getExtraIncome().subscribeRequest(
            onSuccess = { res: ApiResponse<String>? ->
                extraIncome.postValue(res?.data)
            },
            onError = { _, msg ->
                msg.showToast()
            }
        ).addTo(disposables)
    }

    fun applyForWithdraw(params: AgencyWithdrawParams) {
        pendingWithdraw = null
        guildMemberCheck.value = null
        // Stored before the request, so withdrawConfirm has an amount even if this check fails.
        this.withdrawAmount.value = params.withdrawAmount
        RetrofitManager2.getApiService().guildMemberWithdraw(params).subscribeRequest(
            onSuccess = { res ->
                withdrawInfo.value = res?.data
                withdrawInfoResult.value = res
            },
            onError = { code, msg ->
                // 100097 时 msg 为 JSON 格式的错误详情
                if (code == 100097 && msg.isNotEmpty()) {
                    // An empty message with code 100097 goes to the else branch and becomes an
                    // ordinary error result.
                    val errorInfo = JSON.parseObject(msg)
                    withdrawErrorInfo.value = errorInfo
                } else {
                    withdrawInfo.value = null
                    withdrawInfoResult.value = ApiResponse<AgencyMemberWithdrawResponse>().apply {
                        this.code = code
                        this.msg = msg
                    }
                }
            }
        ).addTo(disposables)
    }

    /**
     * Picks the confirm request by the user's guildRole. A role of exactly "BD" uses the stored BD
     * parameters, and any other role, including a null user, sends withdrawAmount.
     */
    fun withdrawConfirm() {
        val userInfo = UserBean.carInfo
        if (userInfo?.guildRole == "BD") {
            // With role "BD" and no earlier applyForWithdrawBd, no request is sent and
            // confirmResult does not change.
            if (bdWithdrawParams.value != null) {
                // 使用 BD 提现 API
                RetrofitManager2.getApiService().withdrawDiamondBd(bdWithdrawParams.value!!).subscribeRequest(
                    onSuccess = { res ->
                        confirmResult.value = res
                    },
                    onError = { code, msg ->
                        confirmResult.value = ApiResponse<Any>().apply {
                            this.code = code
                            this.msg = msg
                        }
                    }
                ).addTo(disposables)
            }
        } else {
            // withdrawAmount.value is null here if no check path has run.
            RetrofitManager2.getApiService().confirmGuildMemberWithdraw(withdrawAmount.value).subscribeRequest(
                onSuccess = { res ->
                    confirmResult.value = res
                },
                onError = { code, msg ->
                    confirmResult.value = ApiResponse<Any>().apply {
                        this.code = code
                        this.msg = msg
                    }
                }
            ).addTo(disposables)
        }
    }

    // BD提现申请
    fun applyForWithdrawBd(params: AgencyWithdrawParams) {
        // Drops the guild-member check state, as the other BD-free check paths also do.
        pendingWithdraw = null
        guildMemberCheck.value = null
        this.withdrawAmount.value = params.withdrawAmount
        // Kept even if the check fails, so a later withdrawConfirm still sends these parameters.
        this.bdWithdrawParams.value = params
        RetrofitManager2.getApiService().checkBdWithdraw(params).subscribeRequest(
            onSuccess = { res ->
                withdrawInfo.value = res?.data
                withdrawInfoResult.value = res
            },
            onError = { code, msg ->
                withdrawInfo.value = null
                withdrawInfoResult.value = ApiResponse<AgencyMemberWithdrawResponse>().apply {
                    this.code = code
                    this.msg = msg
                }
            }
        ).addTo(disposables)
    }

    /**
     * Clears withdrawInfo, so observers do not mix this result with one from the other check
     * paths.
     */
    fun checkGuildMemberWithdraw(params: GuildMemberWithdrawParams) {
        withdrawAmount.value = params.withdrawAmount
        pendingWithdraw = params
        withdrawInfo.value = null
        val observable = RetrofitManager2.getApiService().guildMemberWithdrawV2(params)
        observable.subscribeRequest(
            onSuccess = { res ->
                guildMemberCheck.value = res?.data
                guildMemberCheckResult.value = ApiResponse<GuildMemberWithdrawResponse>().apply {
                    // code 为 0 时按 200 处理
                    code = res?.code?.takeIf { it != 0 } ?: 200
                    msg = res?.msg
                    data = res?.data
                }
            },
            onError = { code, msg ->
                pendingWithdraw = null
                guildMemberCheck.value = null
                guildMemberCheckResult.value = ApiResponse<GuildMemberWithdrawResponse>().apply {
                    this.code = code
                    this.msg = msg
                }
            }
        ).addTo(disposables)
    }

    /** 经纪人提现二次确认 */
    fun confirmGuildMemberWithdraw(params: GuildMemberWithdrawParams) {
        // Sends the params passed in, not pendingWithdraw. Codes 0 and null are mapped to 200 the
        // same way as in the check.
        val observable = RetrofitManager2.getApiService().confirmGuildMemberWithdrawV2(params)
        observable.subscribeRequest(
            onSuccess = { res ->
                confirmResult.value = ApiResponse<Any>().apply {
                    // code 为 0 时按 200 处理
                    code = res?.code?.takeIf { it != 0 } ?: 200
                    msg = res?.msg
                    data = res?.data
                }
            },
            onError = { code, msg ->
                confirmResult.value = ApiResponse<Any>().apply {
                    this.code = code
                    this.msg = msg
                }
            }
        ).addTo(disposables)
    }

    /**
     * Each page replaces withdrawRecord instead of adding to it. The caller keeps the page count,
     * and a failure sets it to null and shows a toast.
     */
    fun loadWithdrawRecordPage(page: Int) {
        RetrofitManager2.getApiService().pageWithdrawRecord(page, pageSize).subscribeRequest(
            onSuccess = { res ->
                withdrawRecord.value = res?.data
            },
            onError = { _, msg ->
                withdrawRecord.value = null
                msg.showToast()
            }
        ).addTo(disposables)
    }
}
