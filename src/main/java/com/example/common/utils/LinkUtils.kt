package com.example.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.device.DeviceInfo2
import com.example.common.basemvp.base.BaseApplication
import com.example.module_net.http.UrlConfig
import kotlin.reflect.showToast
object LinkUtils {
    // This function tries to open a URL in the browser using an Intent
    fun openBrowser(context: Context, url: String) {
        // Create an Intent to view a URL
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // Check if there's an app on the device that can handle this Intent
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)  // Open the browser
        } else {
            showToast("The browser was not detected. Please install the browser and try again.")
        }
    }

    fun openAppStore(context: Context, url: String?) {
        // A non-empty URL always wins. Null or empty falls through to the channel check.
        if (url?.isNotEmpty() == true) {
            openBrowser(context, url)
        } else {
            if (DeviceInfo2.channelName == "android_google") {
                // 如果指定了 Google Play，直接引导到 Google Play 商店
                val uri = Uri.parse("market://details?id=${BaseApplication.mContext.packageName}")
                // Pinned to the Play Store package so no other store can take the market link.
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage("com.android.vending") // Google Play 的包名
                }

                // startActivity throws when the Play Store is missing, so the catch falls back to
                // the web listing.
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // 如果无法打开 Google Play，则打开网页版商店
                    openBrowser(context, "https://play.google.com/store/apps/details?id=${BaseApplication.mContext.packageName}")
                }
            } else {
                // Other channels always open indexUrl.
                openBrowser(context, UrlConfig.DomainUrls.indexUrl)
            }
        }
    }
}
