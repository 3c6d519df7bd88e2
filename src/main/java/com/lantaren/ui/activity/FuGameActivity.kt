/*
 * Hosts an H5 game page. start packs the URL and orientation into the intent. onCreate finishes at
 * once on a missing URL or one that H5GameBridge.UrlChecker.isSecureUrl rejects; otherwise it
 * fixes the orientation and shows LantaRenFuGameDialog over an empty FrameLayout, passing the URL
 * and a hosted flag.
 */
package com.lantaren.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lantaren.ui.dialog.game.LantaRenFuGameDialog
import cyralor.H5GameBridge

class FuGameActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, url: String, orientation: String) {
            context.startActivity(
                Intent(context, FuGameActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("orientation", orientation)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        // 任何未通过安全校验的 URL 都不启动 FU 容器。
        if (url == null || !H5GameBridge.UrlChecker.isSecureUrl(url)) {
            finish()
            return
        }
        // Only the exact string "LANDSCAPE" gives landscape; any other value, or a missing extra,
        // gives portrait.
        requestedOrientation = if (intent.getStringExtra("orientation") == "LANDSCAPE") {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(FrameLayout(this))
        // On recreation the fragment manager restores the dialog under the "fu_page" tag, so
        // showing it again would add a second copy.
        if (savedInstanceState == null) {
            LantaRenFuGameDialog().apply {
                arguments = Bundle().apply {
                    putString("launchUrl", url)
                    putBoolean("fuHosted", true)
                }
            }.show(supportFragmentManager, "fu_page")
        }
    }
}
