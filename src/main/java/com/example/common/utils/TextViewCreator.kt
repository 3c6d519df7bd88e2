/*
 * Builds a single-line, centred, end-ellipsized TextView that shows the given text over a drawable
 * background and fills its parent; activity supplies the view's context, while the invoke argument
 * is used only to load the background.
 */
package com.example.common.utils

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.emicaluclator.loancalculations.R

internal class TextViewCreator(
    val activity: Activity,
    val text: String,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return TextView(activity).apply {
            // The argument must be a Context; any other value, null included, makes the cast
            // throw.
            background = ContextCompat.getDrawable(
                input as Context,
                R.drawable.bg_customized_car_name,
            )
            this.text = this@TextViewCreator.text
            setTextColor(Color.parseColor("#FFE077"))
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // With COMPLEX_UNIT_PX, applyDimension returns 8f unchanged, so 8 is passed to the
            // textSize setter as it stands.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, 8f,
                resources.displayMetrics,
            )
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        }
    }
}
