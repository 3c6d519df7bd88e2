/*
 * Click listener that either invokes a stored lambda (action 0) or finishes a WebActivity (any
 * other action), chosen by whichever public constructor built it.
 */
package com.example.common.view.web

import android.view.View

public class WebClickAction private constructor(public val target: Any, public val action: Int) : View.OnClickListener {
    constructor(listener: () -> Unit) : this(listener, 0)

    constructor(activity: WebActivity) : this(activity, 1)

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (target as () -> Unit)()
            }
            else -> {
                (target as WebActivity).finish()
            }
        }
    }
}
