/*
 * Maps a Boolean-or-null result onto the adapter's load-more state: true marks the load complete,
 * while false or null ends loading.
 */
package com.lantaren.ui.activity

class ApplyAgencyInitListener4Lambda1(private val activity: ApplyAgencyActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = ((p1 as Boolean?) == true)

        if (result) {
            activity.adapter.loadMoreComplete()
        } else {
            activity.adapter.loadMoreEnd()
        }
    }
}
