/*
 * Fills in missing gift details on incoming attachments before handing them to a consumer. Gift
 * definitions are a JSON map of numeric id to GiftInfoBean, held in giftCache. loadGifts replaces
 * the cache from such JSON, and subscribe's pipeline fills the cache lazily, first from the
 * AES-decrypted system config and then from a remote fetch. Lookups and reloads inside the
 * pipeline share one lock on this instance, and attachments that still lack gift info are dropped.
 */
package com.lantaren.utils

import velrera.BaseAttachment
import io.reactivex.functions.Consumer
import app.model.GiftInfoBean
import app.model.GiftInfoHolder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.RxCallBack
import com.example.common.utils.SystemConfigManager
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class GiftRxCallBack : RxCallBack<BaseAttachment<*>>() {

    val logTag = GiftRxCallBack::class.java.simpleName
    /**
     * Keyed by the gift id carried in GiftInfoHolder.animateType; an empty map means nothing has
     * been loaded yet.
     */
    val giftCache = HashMap<Int, GiftInfoBean>()

    /**
     * A parse failure returns early and leaves the old cache untouched; only a parsed map clears
     * and replaces it, so bad JSON cannot wipe known gifts.
     */
    fun loadGifts(configStr: String) {
        val giftMap = try {
            val typeToken = object : TypeToken<HashMap<Int, GiftInfoBean>>() {}.type
            GsonUtils.fromJson<HashMap<Int, GiftInfoBean>>(configStr, typeToken)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            giftCache.clear()
            giftCache.putAll(giftMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: a holder with animateType 7, no giftInfo and an empty cache loads the decrypted
     * config; if id 7 is still absent it fetches once more and retries, and if that also misses,
     * giftInfo stays null and the filter drops the message.
     */
    override fun subscribe(consumer: Consumer<in BaseAttachment<*>>): Disposable {
        return subject
            .observeOn(Schedulers.io())
            .map { msg ->
                val payload = msg.payload
                // Payloads that already carry gift info, or are not a GiftInfoHolder, pass through
                // unchanged.
                if (payload is GiftInfoHolder && payload.giftInfo == null) {
                    val giftId = payload.animateType
                    if (giftId != null) {
                        // Look the gift up in the cached config, reloading the config when it is missing
                        val giftInfo = synchronized(this) {
                            if (giftCache.isEmpty()) {
                                val systemConfig = SystemConfigManager.systemConfig
                                val jsonString = try {
                                    systemConfig?.giftInfoStr?.let {
                                        CommonUtils.decryptAes(it)
                                    }
                                } catch (e: Exception) {
                                    LogUtils.e(logTag, e)
                                    null
                                }
                                if (jsonString != null) {
                                    loadGifts(jsonString)
                                }
                            }
                            var info = giftCache[giftId]
                            // An unknown id triggers one remote fetch and one retry. This runs on
                            // an io thread because map follows observeOn(io). If the id
                            // is still missing, giftInfo stays null.
                            if (info == null) {
                                SystemConfigManager.fetchSystemConfig()?.let { loadGifts(it) }
                                info = giftCache[giftId]
                            }
                            info
                        }
                        payload.giftInfo = giftInfo
                    }
                }
                msg
            }
            .filter { msg ->
                val payload = msg.payload
                // Any payload that is not a GiftInfoHolder is also dropped here and logged.
                val hasGiftInfo = payload is GiftInfoHolder && payload.giftInfo != null
                if (!hasGiftInfo) {
                    LogUtils.e(logTag, "礼物id转礼物详情失败")
                }
                hasGiftInfo
            }
            .observeOn(Schedulers.io())
            .subscribe(
                { msg ->
                    try {
                        // Catching here keeps a throwing consumer from ending the stream through
                        // onError.
                        consumer.accept(msg)
                    } catch (e: Exception) {
                        LogUtils.e(logTag, e)
                    }
                },
                { LogUtils.e(logTag, it) }
            )
    }
}
