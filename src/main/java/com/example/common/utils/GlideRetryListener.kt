package com.example.common.utils

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import app.callback.CallbackRunnable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.emicaluclator.loancalculations.R
import glidetarget.LoadTarget

class GlideRetryListener(val retryCount: Int, val imageView: ImageView, val url: String) : com.bumptech.glide.request.abxieqzw_2<Drawable> {
    override fun abjlthth(
        e: GlideException?,
        target: LoadTarget<Drawable>
    ) {
        e?.let { glideException ->
            val causes = mutableListOf<Throwable>()
            GlideException.abzjqhgw(glideException, causes)
            causes.forEachIndexed { index, throwable ->
                Log.e("Glide", "Root cause $index: ${throwable.javaClass.simpleName}")
            }
        }

        // At most three retries with linear backoff: retryCount 0 waits 500 ms, 1 waits 1000 ms, 2
        // waits 1500 ms.
        if (retryCount < 3) {
            imageView.postDelayed(
                CallbackRunnable(imageView, retryCount, url, 6),
                (500L * (retryCount + 1))
            )
        } else {
            // Retries are exhausted, so the stored count is reset and a later load starts from
            // zero.
            imageView.setTag(R.id.glide_retry_count, 0)
        }
    }

    override fun abvqxjzf(
        resource: Drawable?,
        model: Any,
        target: LoadTarget<Drawable>,
        dataSource: DataSource
    ): Boolean {
        // A successful load clears the retry count stored on the view.
        imageView.setTag(R.id.glide_retry_count, 0)
        return false
    }
}
