/*
 * Activity that logs its creation, reads the optional "key_type" extra with -1 as its default, and
 * then closes itself at once.
 */
package com.example.common.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.LogUtils

/**
 * 占位Activity
 */
class FallbackActivity :AppCompatActivity() {
    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d("FallbackActivity", "onCreate")

        val intent = intent

        val bundle = intent.extras

        bundle?.getInt("key_type", -1)

        finish()
    }
}
