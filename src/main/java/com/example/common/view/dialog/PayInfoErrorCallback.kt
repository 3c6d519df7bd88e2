/*
 * Error callback that ignores the code and message and calls onEnabledChanged(false) on the
 * fragment.
 */
package com.example.common.view.dialog

class PayInfoErrorCallback  (private val fragment: FirstChargeFragment):(Int, String)->Unit {
    override fun invoke(code: Int, message: String) {
        fragment.onEnabledChanged(false)
    }
}
