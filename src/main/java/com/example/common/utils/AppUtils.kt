/*
 * Gathers app-wide helpers: logging hooks that output nothing, number formatting, dialog display
 * guarded against a saved state, AES decryption, NIM notification text setup and route dispatch.
 * formatCompactNumber parses text into a BigDecimal, picks a K, M or B divisor and hands the
 * absolute value to formatScaledPlain, then puts the sign back. formatCount does a similar job for
 * a Long through DecimalFormat, with a lower-case k. handleRouteAction reads a RouteInfo and
 * either navigates at once or, when isMatchUrl is set, queues a task in LaunchRegistry.handlers.
 * unZipGameOnThread runs extraction on the io scheduler and reports the result on the main thread.
 */
package com.example.common.utils

import android.util.Base64
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.launch.ChatP2PTask
import com.example.common.utils.launch.EnterLantaRenTask
import com.example.common.utils.launch.LaunchRegistry
import com.example.module_net.http.RetrofitManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimStrings
import callback.RequestCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.BannerInfoResponse as RouteInfo
import app.permission.ui.PermissionBuilder
import app.camerautil.ApmUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AppUtils {

    /**
     * 调试日志入口，当前不输出任何内容
     */
    @JvmStatic
    fun logDebug(tag: String, message: String) {
    }

    /**
     * 错误日志入口，与 [logDebug] 一样不输出任何内容
     */
    @JvmStatic
    fun logError(tag: String, message: String) {
    }

    /**
     * 信息日志入口，当前不输出任何内容
     */
    fun logInfo(message: String) {
    }

    /** [logInfo] with the message as receiver. */
    @JvmName("logInfoOf")
    fun String.logInfo() = logInfo(this)

    /**
     * 在后台线程解压游戏文件，完成后在主线程回调结果，失败时回调空字符串
     */
    fun unZipGameOnThread(
        zipGameFilePath: String,
        unzipDir: String,
        disposable: CompositeDisposable,
        callback: (String) -> Unit
    ) {
        // ZipExtractCallable runs on the io scheduler, and its result is delivered on the main thread, so
        // the callback may touch UI.
        val unzipDisposable = Observable.fromCallable(ZipExtractCallable(zipGameFilePath, unzipDir))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    callback(result)
                },
                {
                    // Any error from the extraction is reported as an empty string, not passed on,
                    // so callers can tell failure from success only by checking for an empty
                    // result.
                    callback("")
                }
            )
        ApmUtils.addDisposable(unzipDisposable, disposable)
    }

    /**
     * 设置默认适配器并绑定辅助对象
     */
    fun setDefaultAdapters(binding: PermissionBuilder, adapterHelper: RequestCallback) {
        binding.adapter = AppRouter(5)
        binding.adapter2 = AppRouter(6)
        binding.request(adapterHelper)

    }

    /**
     * 格式化数字为带 K/M/B 后缀的字符串，例如 1250000 -> "1.25M"
     */
    fun formatCompactNumber(numberString: String?): String {
        // Null becomes an empty string, and an empty string comes back unchanged.
        if (numberString == null || numberString.isEmpty()) return numberString ?: ""
        val input: BigDecimal = try {
            BigDecimal(numberString)
        } catch (e: NumberFormatException) {
            // Text that BigDecimal cannot parse, such as "12a", is returned as given instead of
            // throwing.
            return numberString
        }

        // The unit is chosen from the absolute value and the minus sign is added back at the end,
        // so -1250000 formats as "-1.25M".
        val absVal = input.abs()
        val thousand = BigDecimal(1000)
        val million = BigDecimal(1000000)
        val billion = BigDecimal(1000000000)

        val sign = if (input.signum() < 0) "-" else ""
        val core: String = when {
            // Below one thousand the value is printed in plain notation without rounding, so
            // "0.500" stays "0.500" and "1E+2" becomes "100".
            absVal < thousand -> absVal.toPlainString()
            // Each upper bound is exclusive: 999999 lands here as 999.999, truncated to "999.99K",
            // while 1000000 moves to the M branch and gives "1M".
            absVal < million -> formatScaledPlain(absVal, 1000L, "K")
            absVal < billion -> formatScaledPlain(absVal, 1000000L, "M")
            else -> formatScaledPlain(absVal, 1000000000L, "B")
        }

        return sign + core
    }

    /**
     * 仅在未保存实例状态且尚未添加时显示对话框，避免 IllegalStateException。
     */
    fun showDialogSafely(dlg: androidx.fragment.app.DialogFragment, fm: androidx.fragment.app.FragmentManager, tag: String) {
        if (!fm.isStateSaved && !dlg.isAdded) dlg.show(fm, tag)
    }

    /** The same as showDialogSafely(this, fm, tag). */
    @JvmName("showSafely")
    fun androidx.fragment.app.DialogFragment.showDialogSafely(fm: androidx.fragment.app.FragmentManager, tag: String) =
        showDialogSafely(this, fm, tag)

    /**
     * 格式化数字并截断小数到两位，例如 1250000 -> "1.25M"
     * 小数部分按小数位截断（DOWN），并去除多余的尾随零。
     */
    fun formatScaledPlain(input: BigDecimal, divisor: Long, suffix: String): String {
        // The callers here pass powers of ten, whose quotients always terminate, so divide without
        // a MathContext succeeds; a divisor such as 3 with input 1, or a divisor of 0, makes
        // divide throw ArithmeticException.
        val bd = BigDecimal.valueOf(divisor)
        // 先除以单位并保留两位小数（小数位截断）
        var q = input.divide(bd).setScale(2, java.math.RoundingMode.DOWN)
        // 如果为零则直接返回0（避免多余的小数形式）
        if (q.signum() == 0) {
            // A zero result is rebuilt with scale 0, so it prints as "0" plus the suffix and not
            // as "0.00".
            q = BigDecimal(BigInteger.ZERO, 0)
        } else {
            // Truncating and then stripping turns 1.999 into "1.99" and 2.50 into "2.5"; stripping
            // 10.00 gives 1E+1, which toPlainString below still prints as "10".
            q = q.stripTrailingZeros()
        }
        return q.toPlainString() + suffix
    }

    /**
     * AES/CBC 解密 Base64 编码的数据
     */
    fun decryptAes(data: String): String {
        // doFinal removes the PKCS5 padding; a wrong key, a wrong IV or corrupted input surfaces
        // as an exception from doFinal, which is not caught here.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Key and IV are built from the UTF-8 bytes of fixed strings; AES needs a key of 16, 24 or
        // 32 bytes and a 16-byte IV, or cipher.init throws.
        val key = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(StandardCharsets.UTF_8), "AES")
        val iv = IvParameterSpec("YOUR_AES_IV_16BT".toByteArray(StandardCharsets.UTF_8))
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        // The input must be Base64 that Base64.DEFAULT accepts; invalid Base64 makes decode throw
        // IllegalArgumentException.
        val decryptedBytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        return String(decryptedBytes, StandardCharsets.UTF_8)
    }
    /**
     * 处理路由跳转逻辑
     */
    fun handleRouteAction(routeInfo: RouteInfo?, activity: androidx.fragment.app.FragmentActivity, isMatchUrl: Boolean) {
        // A null route does nothing.
        routeInfo ?: return

        val jumpStatus = routeInfo.jumpStatus
        // A missing jumpStatus is treated like "YES"; any other non-null value, including "NO" or
        // the lower-case "yes", stops the jump.
        if (jumpStatus != null && jumpStatus != "YES") {
            return
        }

        // Types other than the five listed match no branch and do nothing.
        when (routeInfo.type) {
            "app" -> {
                val jumpPagePath = routeInfo.jumpPagePath
                if (jumpPagePath != null) {
                    AppRouter.navigate(jumpPagePath)
                }
            }
            "web" -> {
                // The web and image routes open fixed ARouter paths, passing the title and the
                // matching URL field as the two string extras.
                AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", routeInfo.title, "url", routeInfo.jumpWebUrl)
            }
            "image" -> {
                AppRouter.navigateWithTwoStrings("/module_common/activity/banner_image", "title", routeInfo.title, "url", routeInfo.jumpImageUrl)
            }
            "chat" -> {
                // The chat and room jumps need a non-empty login token and a non-null target id;
                // without either they return silently.
                if (RetrofitManager.getLoginToken().isEmpty()) return
                val userId = routeInfo.jumpUserId ?: return
                // When isMatchUrl is true, the jump is queued in LaunchRegistry.handlers
                // instead of opening now. The raw userId is queued, and the account prefix is only
                // added on the direct path.
                if (isMatchUrl) {
                    LaunchRegistry.handlers.add(ChatP2PTask(userId))
                } else {
                    val account = userId.addImAccountPrefix()
                    ARouter.getInstance()
                        .build("/module_chat/activity/chatp2p")
                        .withString("chat_account", account)
                        .withBoolean("isNewFriend", false)
                        .navigation()
                }
            }
            "room" -> {
                if (RetrofitManager.getLoginToken().isEmpty()) return
                val roomId = routeInfo.jumpRoomId ?: return
                if (isMatchUrl) {
                    LaunchRegistry.handlers.add(EnterLantaRenTask(roomId))
                } else {
                    val supportFragmentManager = activity.supportFragmentManager
                    // On the direct path, checkLantaRenState receives the activity's
                    // supportFragmentManager, the room id and an empty string as its third
                    // argument.
                    EnterLantaRenUtils.checkLantaRenState(supportFragmentManager, roomId, "")
                }
            }
        }
    }

    /**
     * 初始化 NIM 状态栏文本
     */
    fun initNimStatusStrings() {
        // A new NimStrings is filled with the status-bar texts read through getStringRes and
        // handed to NIMClient.updateStrings in a single call; any field not set here keeps
        // whatever value a fresh NimStrings holds.
        val strings = NimStrings()
        strings.status_bar_multi_messages_incoming = getStringRes(R.string.status_bar_multi_messages_incoming)
        strings.status_bar_image_message = getStringRes(R.string.status_bar_image_message)
        strings.status_bar_audio_message = getStringRes(R.string.status_bar_audio_message)
        strings.status_bar_custom_message = getStringRes(R.string.status_bar_custom_message)
        strings.status_bar_file_message = getStringRes(R.string.status_bar_file_message)
        strings.status_bar_location_message = getStringRes(R.string.status_bar_location_message)
        strings.status_bar_notification_message = getStringRes(R.string.status_bar_notification_message)
        strings.status_bar_ticker_text = getStringRes(R.string.status_bar_ticker_text)
        strings.status_bar_unsupported_message = getStringRes(R.string.status_bar_unsupported_message)
        strings.status_bar_video_message = getStringRes(R.string.status_bar_video_message)
        strings.status_bar_hidden_message_content = getStringRes(R.string.status_bar_hidden_message_content)
        NIMClient.updateStrings(strings)
    }

    /** The number with a comma between each group of three digits, e.g. 1234567 -> "1,234,567". */
    fun formatWithComma(value: Long): String = String.format(Locale.US, "%,d", value)

    /**
     * 格式化数字为 k / M 单位，最多保留 2 位小数，多余小数向下截断
     * @return 格式化后的字符串，例如 "12k", "3.45M", "123"
     */
    fun formatCount(count: Long): String {
        val unitValue: Number
        val unitSuffix: String
        when {
            // Both thresholds are inclusive: 1000 gives "1k" and 1000000 gives "1M"; counts below
            // 1000, negatives included, come back as plain digits, so -5000 stays "-5000".
            count >= 1000000 -> {
                unitValue = 1000000.0; unitSuffix = "M"
            }
            count >= 1000 -> {
                unitValue = 1000.0; unitSuffix = "k"
            }
            else -> return count.toString() // 小于1000不需要处理
        }

        // 设置格式化器
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        // Locale.US fixes the decimal separator to a dot, and "#.##" drops trailing zeros, so
        // 12000 prints "12k" and not "12.00k".
        val formatter = DecimalFormat("#.##", decimalFormatSymbols).apply {
            roundingMode = java.math.RoundingMode.DOWN // 关键：设置向下取整
        }

        // The division is done in double and then truncated: 1999 gives 1.999, shown as "1.99k",
        // and 3456789 gives "3.45M".
        val formattedNumber = formatter.format(count / unitValue.toDouble())

        return formattedNumber + unitSuffix
    }

}

/** [AppUtils.formatCount] as an extension on the count. */
fun Long.formatCount(): String = AppUtils.formatCount(this)
