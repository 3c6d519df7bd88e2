// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop, not served by any registry). It crops
// the input image at once, without a screen: the largest centred area with the aspect ratio the
// intent asks for (the whole image when none is given) is written as JPEG to the output Uri, and
// the result carries the output Uri, size, offsets and aspect ratio under uCrop's extra keys.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.IOException

open class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setResult(Activity.RESULT_OK, crop(intent))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    private fun crop(request: Intent): Intent {
        val input = request.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
            ?: throw IOException("no input Uri")
        val output = request.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
            ?: throw IOException("no output Uri")
        val ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        val source = contentResolver.openInputStream(input).use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("cannot decode $input")
        var width = source.width
        var height = source.height
        if (ratioX > 0f && ratioY > 0f) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY).coerceAtLeast(1)
            } else {
                height = Math.round(width * ratioY / ratioX).coerceAtLeast(1)
            }
        }
        val offsetX = (source.width - width) / 2
        val offsetY = (source.height - height) / 2
        val cropped = Bitmap.createBitmap(source, offsetX, offsetY, width, height)
        (contentResolver.openOutputStream(output) ?: throw IOException("cannot write $output")).use {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return Intent()
            .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
            .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, width.toFloat() / height)
            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height)
            .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
            .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY)
    }
}
