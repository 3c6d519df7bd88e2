/*
 * Full-screen preview of one image that opens with a shared-element transition, either from a
 * plain url or from an IM message with an image attachment. The companion starters pair the tapped
 * view with the transition name "shareImg" and put one of two extras in the intent; onCreate
 * checks the url first and only then the message. If the message's local file is absent, it shows
 * the thumbnail, asks the IM SDK to download the attachment and reloads the full image when the
 * download succeeds. onDestroy aborts a download that is still running.
 */
package com.example.common.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair

import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.Target
import androidx.core.app.ActivityOptionsCompat
import com.gyf.immersionbar.ImmersionBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.emicaluclator.loancalculations.R
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 预览图片
 */
class PreviewImageActivity : AppCompatActivity() {

    companion object {
        const val imageUrlKey = "key_iamge_url"

        const val attachmentKey = "key_iamge_attchment"

        /**
         * imageUrl may be null; onCreate then finds neither extra and leaves the image empty with
         * the progress bar still visible.
         */
        fun start(context: Activity, imageView: View, imageUrl: String?) {
            val intent = Intent(context,  PreviewImageActivity::class.java).apply {
                putExtra(imageUrlKey, imageUrl)
            }
            val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, Pair(imageView, "shareImg"))

            ContextCompat.startActivity(context, intent, optionsCompat.toBundle())
        }

        /**
         * If the attachment is not an ImageAttachment, nothing opens. The whole message is passed
         * as a Serializable, so onCreate can hand it back to the download service.
         */
        fun startFromMessage(context: Activity, message: IMMessage, sharedView: View) {
            val attachment = message.attachment
            if(attachment is ImageAttachment){
                val intent = Intent(context,  PreviewImageActivity::class.java).apply {
                    putExtra(attachmentKey, message)
                }
                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, Pair(sharedView, "shareImg"))
                ContextCompat.startActivity(context, intent, optionsCompat.toBundle())
            }

        }
    }

    /**
     * Kept only so onDestroy can abort the download; it stays null for url previews and for
     * messages whose file is already on the device.
     */
    var downloadFuture: AbortableFuture<Void>? = null

    lateinit var imageView: ImageView

    lateinit var progressBar: ProgressBar

    /**
     * Both Glide outcomes hide the progress bar, so this is the only path that clears it after a
     * successful load.
     */
    fun loadImage(path: String) {

        // Guards callbacks that arrive late, such as a download that finishes after the screen
        // closed, because Glide.with rejects a destroyed activity.
        if(isDestroyed){
            return
        }

        Glide.with(this)
            .load(path)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    // Returning false lets Glide still place the drawable into imageView itself;
                    // the same holds for failures below.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

            })
            .into(imageView)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用共享元素效果
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_preview_image)
        // Back plays the reverse shared-element animation instead of a plain finish, matching a
        // tap on the image.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                finishAfterTransition()
            }
        })
        ImmersionBar.with(this).apply {
            barParams.apply {
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = Color.TRANSPARENT
                fullScreen = true
            }
            init()
        }

        imageView = findViewById(R.id.preview_image)

        progressBar = findViewById(R.id.progress_bar)

        val url = intent.getStringExtra(imageUrlKey)
        // getSerializableExtra yields null when the intent came from start(), so this is null for
        // url previews.
        val attachment = intent.getSerializableExtra(attachmentKey) as IMMessage?
        if (url != null) {
            loadImage(url)
        } else if(attachment != null){
            // The cast relies on startFromMessage having admitted only image attachments.
            val imgAttachment = attachment.attachment as ImageAttachment
            if(imgAttachment.path != null){
                loadImage(imgAttachment.path)
            } else {
                // The thumbnail load has no listener, so the progress bar stays visible until the
                // download callback runs.
                Glide.with(this)
                    .load(imgAttachment.thumbPath)
                    .into(imageView)

                // The false argument is passed to downloadAttachment unchanged; the future is
                // stored for cancellation in onDestroy.
                downloadFuture = NIMClient.getService(MsgService::class.java).downloadAttachment(attachment, false)
                downloadFuture?.setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        // The path is read again after the download; if it is still null, the
                        // thumbnail remains and the progress bar is never hidden.
                        imgAttachment.path?.let { loadImage(it) }
                    }

                    override fun onFailed(code: Int) {
                        progressBar.visibility = View.GONE
                    }

                    override fun onException(exception: Throwable?) {
                        progressBar.visibility = View.GONE
                    }
                })
            }
        }
        imageView.setOnClickListener {
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        // The abort runs before super.onDestroy, so no download callback should fire into a
        // torn-down activity.
        downloadFuture?.abort()
        super.onDestroy()
    }
}
