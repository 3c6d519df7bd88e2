/*
 * Retries a failed Glide image load with a growing delay, keeping the attempt count in a view tag
 * so each new listener starts from the stored number.
 */
package com.example.common.utils

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.emicaluclator.loancalculations.R
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRetryListener(val retryCount: Int, val imageView: ImageView, val url: String) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Only logs the class of each root cause; the retry decision does not depend on it.
        e?.let { glideException ->
            glideException.rootCauses.forEachIndexed { index, throwable ->
                Log.e("Glide", "Root cause $index: ${throwable.javaClass.simpleName}")
            }
        }

        // Three retries at most: retryCount 0, 1 and 2 schedule attempts after 500, 1000 and 1500
        // ms; at 3 the tag is reset and the load stays failed.
        if (retryCount < 3) {
            imageView.postDelayed({
                // The view keeps the attempt count, so 0 is stored as 1.
                imageView.setTag(R.id.glide_retry_count, retryCount + 1)
                // Reloads the same url into the same view after the delay.
                loadCircleImageWithRetry(imageView, url)
            }, (500L * (retryCount + 1)))
        } else {
            imageView.setTag(R.id.glide_retry_count, 0)
        }
        // False lets Glide continue its usual failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // A success clears the count so a later failure starts again from zero.
        imageView.setTag(R.id.glide_retry_count, 0)
        return false
    }
}
