/*
 * Checks a list of remote config hosts for a domain-switch or announcement message and, when a
 * switch applies to this user, shows a domain-switch dialog on the top activity. checkHSDomain
 * tries each host in order until one answers successfully, reads the message type, and routes the
 * JSON to checkConfig (on the main thread) or analysisAnnouncement. checkConfig filters by method,
 * user id and country before calling showSwitchDialog, which uses the shared dialogShowing flag so
 * only one dialog opens at a time.
 */
package com.example.common.utils.domain

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.model.NimBroadcastMessageBean
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.AppUtils as CommonUtils
import com.example.module_net.http.RetrofitManager
import com.example.module_net.response.ChangeDomainAssign
import com.example.module_net.response.ChangeDomainAuto
import com.example.module_net.response.ChangeDomainBean
import com.example.module_net.response.DomainAnnouncementBean
import com.example.module_net.response.UserBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.device.DomainConfig
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object ChangeDomainUtil {
    /**
     * Set to true just before the dialog is shown and never cleared in this object, so later calls
     * to showSwitchDialog return early until other code resets it.
     */
    var dialogShowing = false
    /**
     * One client is shared by every host probe, with 15-second connect and read timeouts per
     * request.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * 切换域名提示框
     */
    fun showSwitchDialog(isNetError:Boolean=true,method:String?=null,auto: ChangeDomainAuto?=null,assign: ChangeDomainAssign?=null,userDomain:String?=null) {
        if (dialogShowing) return

        val activity = ActivityStackManager.getTopActivity()
        // The dialog needs a live FragmentActivity for its fragment manager, so a missing,
        // finishing or destroyed top activity cancels the call without setting the flag.
        if (activity == null || activity !is FragmentActivity || activity.isFinishing || activity.isDestroyed) {
            return
        }
        dialogShowing = true
        CommonUtils.showDialogSafely(ChangeDomainDialog().apply {
            // The dialog receives its inputs through these argument keys; the auto and assign
            // objects go in as Serializable values.
            arguments=Bundle().apply {
                putBoolean("isNetError",isNetError)
                putString("method",method)
                putSerializable("autoDomains",auto)
                putSerializable("countryDomains",assign)
                putString("userDomain",userDomain)
            }
        }, activity.supportFragmentManager, "SwitchDomainDialog")

    }

    /**
     * Tries the current language, then the fallback, then "en", skipping blank values; for example
     * {"zh":"", "en":"Hi"} with current "zh" and fallback "fr" gives "Hi". If nothing matches it
     * returns a single space, never null or empty.
     */
    fun getLocalizedValue(
        map: Map<String, String>?,
        currentLang: String,
        fallbackLang: String
    ): String {
        return map?.get(currentLang)
            ?.takeIf { it.isNotBlank() }
            ?: map?.get(fallbackLang)
                ?.takeIf { it.isNotBlank() }
            ?: map?.get("en")
                ?.takeIf { it.isNotBlank() }
            ?: " "
    }

    ///火山配置
    suspend fun checkHSDomain() {
        CommonUtils.logDebug("域名检测","火山配置")
        // Hosts are tried in list order; the first successful HTTP response ends the loop even if
        // its type matches neither branch.
        for ((index, domain) in DomainConfig.Defaults.hosts.withIndex()) {
            currentCoroutineContext().ensureActive() // 检查是否已取消
            try {
                CommonUtils.logDebug("域名检测","尝试访问第 ${index+1} 个域名: $domain")
                val request = Request.Builder()
                    .url(domain)
                    .get()
                    .build()
                // Bridges OkHttp's asynchronous enqueue to a suspend call: a network failure is
                // rethrown here, and cancelling the coroutine cancels the HTTP call.
                val response = suspendCancellableCoroutine<Response> { continuation ->
                    val call = httpClient.newCall(request)
                    continuation.invokeOnCancellation { call.cancel() }
                    call.enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            continuation.resumeWithException(e)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            continuation.resume(response)
                        }
                    })
                }

                if (response.isSuccessful) {
                    val responseData: String? = response.body?.string()
                    CommonUtils.logDebug("域名检测","火山配置: $responseData")
                    val jsonObject: NimBroadcastMessageBean<*> =
                        Gson().fromJson(responseData, NimBroadcastMessageBean::class.java)
                    // The type is upper-cased so matching ignores case.
                    val type=jsonObject.type.uppercase(Locale.ROOT)
                    when(type){
                        "SWITCH_DOMAIN"->{//切换域名
                            withContext(Dispatchers.Main){
                                checkConfig(responseData)
                            }
                        }
                        "ANNOUNCEMENT"->{//公告
                            analysisAnnouncement(responseData,object : (DomainAnnouncementBean) -> Unit {
                                override fun invoke(announcement: DomainAnnouncementBean) {

                                }
                            })
                        }
                    }
                    break
                } else {
                    CommonUtils.logDebug("域名检测","域名 $domain 响应失败，状态码: ${response.code}")
                    // A non-2xx response is closed and the loop moves on to the next host.
                    response.close()
                }
            } catch (e: Exception) {
                // Network errors and JSON parse errors land here alike, so a host whose body fails
                // to parse is also skipped in favour of the next one.
                CommonUtils.logDebug("域名检测","域名 $domain 访问失败: ${e.message}，尝试下一个域名")
                if (index == DomainConfig.Defaults.hosts.size - 1) {
                    CommonUtils.logDebug("域名检测","所有远程域名均无法访问")
                }
            }
        }


    }

    /**
     * Runs on the main thread when called from checkHSDomain because it may open the dialog; every
     * failure is logged and swallowed.
     */
    fun checkConfig(responseData:String?){
        try {
            val data=Gson().fromJson<NimBroadcastMessageBean<ChangeDomainBean>>(responseData,ChangeDomainBeanType().type)
            // A message without data throws here and ends up in the catch below.
            val bean=data.data!!
            if (bean.method=="NONE"){
               //不需要处理
            }else{
                val user = UserBean.getUserBean()
                val uid = user?.getId() ?: ""
                if (bean.method=="USER"){
                    // A missing target uid becomes "null", which will not equal a real id or the
                    // empty string used when no user is logged in.
                    val userId=bean.user?.uid?:"null"
                    if (userId!=uid){
                        CommonUtils.logDebug("域名检测","USER:不是我")
                        return
                    }
                }
                if (bean.method=="COUNTRY"){
                    // Only an explicit false stops here; if assign or its country map is null the
                    // comparison is null and the dialog is still shown.
                    if (bean.assign?.country?.containsKey(RetrofitManager.getCountryCode())==false){
                        CommonUtils.logDebug("域名检测","COUNTRY:不是我的国家")
                        return
                    }
                }
                showSwitchDialog(method = bean!!.method,auto = bean.auto,assign=bean.assign,userDomain = bean.user?.domain)
            }
        }catch (e:Exception){
            CommonUtils.logDebug("域名检测","checkConfig失败: "+e.message)
        }
    }


    /**
     * Parses on the IO dispatcher and invokes the callback on the main thread, but only for a
     * non-null announcement.
     */
    suspend fun analysisAnnouncement(jsonString: String?,callback:(announcement: DomainAnnouncementBean)->Unit){
        val announcement=withContext(Dispatchers.IO){
            try {
                val data=Gson().fromJson<NimBroadcastMessageBean<DomainAnnouncementBean>>(jsonString,AnnouncementType().type)
                val bean=data.data
                // A time of 0 is treated as no announcement, as is missing data.
                if (bean==null || data.time==0L){
                    return@withContext null
                }
                return@withContext bean
            }catch (e:Exception){
                CommonUtils.logDebug("域名检测","analysisAnnouncement失败: "+e.message)
            }
            return@withContext null
        }

        if (announcement!=null){
            withContext(Dispatchers.Main){
                callback(announcement)
            }
        }
    }

    /**
     * These subclasses keep the full generic type at runtime so Gson can build the nested data
     * object instead of a plain map.
     */
    private class ChangeDomainBeanType:TypeToken<NimBroadcastMessageBean<ChangeDomainBean>>()

    private class AnnouncementType:TypeToken<NimBroadcastMessageBean<DomainAnnouncementBean>>()

}
