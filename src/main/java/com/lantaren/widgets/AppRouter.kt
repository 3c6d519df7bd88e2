package com.lantaren.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData

/**
 * Opens the user page an avatar click asks for.
 */
object AppRouter {
    /** The user id of the last avatar click that opened a user page. */
    val toMineUser = MutableLiveData<String?>()

    /** Starts the activity named className with extras; from a non-activity context in a new task. */
    fun navigate(context: Context, className: String, extras: Bundle) {
        val intent = Intent().setClassName(context, className).putExtras(extras)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
