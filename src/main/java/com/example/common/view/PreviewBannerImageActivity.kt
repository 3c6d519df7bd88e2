/*
 * Image preview page, reachable through the ARouter path below, that shows one remote image with a
 * title taken from the launching intent. onCreate must set the layout before styling the system
 * bars (white, dark icons) and binding the three views. It then fills in the title and starts a
 * Glide load of the "url" extra. The back button only finishes the activity.
 */
package com.example.common.view

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R

@Route(path = "/module_common/activity/banner_image")
class PreviewBannerImageActivity: AppCompatActivity(){

    lateinit var imageView: ImageView
    lateinit var textView: TextView
    lateinit var imageButton: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_banner_imgage)

        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            barParams.statusBarColor = ContextCompat.getColor(this@PreviewBannerImageActivity, android.R.color.white)
            statusBarDarkFont(true)
            navigationBarColor(android.R.color.white)
            navigationBarDarkIcon(true)
            init()
        }

        imageView = findViewById(R.id.img_preview_banner_image)
        textView = findViewById(R.id.tv_preview_banner_image_title)
        imageButton = findViewById(R.id.ib_voice_back)

        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        // An absent or empty title falls back to the app name, so passing "" shows the app name
        // instead of a blank header.
        title?.takeIf { it.isNotEmpty() }?.let {
            textView.text = it
        } ?: run {
            textView.text = getString(R.string.app_name)
        }

        // Int.MIN_VALUE is Glide's original-size marker, so the image is decoded at its source
        // dimensions rather than resized to fit the view bounds.
        Glide.with(this)
            .load(url)
            .override(Int.MIN_VALUE, Int.MIN_VALUE)
            .into(imageView)
        imageButton.setOnClickListener {
            finish()
        }
    }


}
