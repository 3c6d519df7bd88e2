/*
 * Maps each login banner kind to the dialog fragment class that shows it and to a label. BANNER's
 * label is POSTER, not its own name, so lookups by label and by name differ for it.
 */
package com.selrevik.module_login.bean

import androidx.fragment.app.Fragment
import com.selrevik.module_login.ui.fragment.PosterDialogFragment
import com.selrevik.module_login.ui.fragment.SignTaskDialogFragment
import com.selrevik.module_login.ui.fragment.UnknownDialogFragment

enum class LoginBannerType(
    val fragmentClass: Class<out Fragment>,
    val label: String,
) {
    BANNER(
        fragmentClass = PosterDialogFragment::class.java,
        label = "POSTER",
    ),
    SIGN_TASK(
        fragmentClass = SignTaskDialogFragment::class.java,
        label = "SIGN_TASK",
    ),
    UNKNOWN(
        fragmentClass = UnknownDialogFragment::class.java,
        label = "UNKNOWN",
    ),
    ;

    companion object {
    }
}
