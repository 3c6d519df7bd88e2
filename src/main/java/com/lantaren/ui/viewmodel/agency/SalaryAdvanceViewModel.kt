/*
 * Drives the salary advance screen. load fetches the advance info and its list of advance ways,
 * and the amount check and the maximum amount are both derived from that info. submit posts an
 * application and searchMerchant looks up a trader by id. After either outcome, submit clears info
 * and calls load to refresh it. A 508 error from load or submit sets restricted and fires
 * restrictionNotice.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.SingleLiveEvent
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.SalaryAdvanceInfo
import app.model.SalaryAdvanceWay
import app.model.QueryCrystalTraderResponse as UserInfo
import calratro.SalaryAdvanceParams
import app.camerautil.ApmUtils.Companion.addTo

class SalaryAdvanceViewModel : BaseViewModel() {

    val info = MutableLiveData<SalaryAdvanceInfo?>()
    val loading = MutableLiveData(false)

    //收到 508 时通知页面
    val restrictionNotice = SingleLiveEvent<Boolean>()
    val submitSuccess = SingleLiveEvent<Boolean>()
    //成功申请次数
    val submitCount = MutableLiveData(0)

    val searching = MutableLiveData(false)
    val merchantResult = SingleLiveEvent<Pair<String, UserInfo?>>()

    /**
     * Nothing in this class clears this flag once it is set, so load stays disabled for the rest
     * of this instance's life.
     */
    private var restricted = false

    /**
     * 按类型码取可用方式；不存在返回 null。
     */
    fun findByCode(code: String): SalaryAdvanceWay? =
        info.value?.advanceWayList?.find { it.salarySettleWay == code }

    /**
     * 申请最大可申请数额
     * 剩余薪资取整后不超过上限；无数据时返回空串
     */
    fun getMaxAmount(): String {
        // A negative remaining salary is clamped to zero and the fraction is dropped, so "1234.56"
        // becomes 1234, which is then capped at AgencyConstants.maxAmount. An unparsable or
        // missing value returns "".
        val remaining = info.value?.remainingSalary?.toBigDecimalOrNull()
            ?.max(BigDecimal.ZERO)
            ?.setScale(0, RoundingMode.DOWN)
        return remaining?.min(AgencyConstants.maxAmount)?.toPlainString().orEmpty()
    }

    /**
     * 根据该类型的最小额/汇率与剩余薪资判断 amount 是否合法可提交。
     */
    fun isAmountValid(amount: String, code: String): Boolean {
        // Any missing or unparsable way, remaining salary, minimum or rate makes the amount
        // invalid.
        val way = findByCode(code) ?: return false
        val remaining = info.value?.remainingSalary?.toBigDecimalOrNull() ?: return false
        val min = way.minAdvanceAmount?.toBigDecimalOrNull() ?: return false
        val rate = way.rate?.toBigDecimalOrNull() ?: return false
        if (!AgencyConstants.digitsRegex.matches(amount)) return false
        val value = amount.toBigDecimalOrNull() ?: return false
        // With a minimum of 100, a remaining salary of 500 and a positive rate, "300" passes,
        // while "50" and "600" fail.
        return value > BigDecimal.ZERO && value >= min
                && value <= remaining && rate > BigDecimal.ZERO
    }

    /**
     * 校验并提交申请；金额或交易员 ID 不合法不发请求。
     */
    fun submit(amount: String, traderId: Long?, code: String) {
        if (loading.value == true) return
        if (!isAmountValid(amount, code)) return

        //校验交易员ID
        if (code == "TRANSFER_TO_TRADER_CRYSTAL" &&
            (traderId == null || traderId !in 1L..2147483647L)) {
            // Only the crystal trader way needs a trader id, limited to 1..2147483647. Other codes
            // send traderId as given, even null.
            return
        }
        loading.value = true
        addTo(subscribeRequest(RetrofitManager2.getApiService().advanceSalary(SalaryAdvanceParams(amount.toLong(), code, traderId)),
                { _ ->
                    info.value = null
                    // Counts the successful applications made through this ViewModel.
                    submitCount.value = ((submitCount.value) ?: 0) + 1
                    submitSuccess.value = true
                },
                { errorCode, msg ->
                    showToast(msg)

                    // Cleared on failure as well, so the old limits are not reused before load
                    // refills them.
                    info.value = null
                    if (errorCode == 508) {
                        restricted = true
                        restrictionNotice.value = true
                    }
                }, {
            // Must be reset before load(), which returns at once while loading is true.
            loading.value = false
            load()
        }), disposables)
    }

    fun searchMerchant(merchantId: String) {
        if (searching.value == true) return
        val id = merchantId.toLongOrNull() ?: return
        // An id outside the positive Int range is dropped without a request or a result.
        if (id !in 1L..2147483647L) return
        searching.value = true
        addTo(subscribeRequest(RetrofitManager2.getApiService().queryCrystalTrader(id),
                { response ->
                    merchantResult.value = Pair(merchantId, response?.data)
                },
                { _, msg ->
                    showToast(msg)
                    //查询失败时回传空结果
                    merchantResult.value = Pair(merchantId, null)
                }, {
            searching.value = false
        }), disposables)
    }

    /**
     * 拉取预支信息及方式列表。
     * 收到 508 后置 restricted，不再请求，并通知页面。
     */
    fun load() {
        if (loading.value == true || restricted) return
        // Cleared before the fetch so observers never see stale info. A failed fetch leaves it
        // null.
        info.value = null
        loading.value = true

        addTo(subscribeRequest(RetrofitManager2.getApiService().getSalaryAdvanceInfo(emptyMap()), { response ->
                info.value = response?.data
            }, { errorCode, msg ->
                showToast(msg)
                if (errorCode == 508) {
                    restricted = true
                    restrictionNotice.value = true
                }
            }, {
                loading.value = false
            }), disposables)
    }
}
