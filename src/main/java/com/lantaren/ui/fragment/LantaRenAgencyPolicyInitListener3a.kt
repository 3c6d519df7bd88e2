/*
 * Takes a numeric position and a Boolean, calls onEnabledChanged(false) on the fragment, then
 * selects that adapter position only when the Boolean is true.
 */
package com.lantaren.ui.fragment

class LantaRenAgencyPolicyInitListener3a(private val fragment: LantaRenAgencyPolicyFragment) :
    Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        val value = (p1 as Number).toInt()
        val selected = p2 as Boolean

        fragment.onEnabledChanged(false)
        if (selected) {
            val adapter = fragment.adapter
            adapter.onItemSelected(value)
        }
    }
}
