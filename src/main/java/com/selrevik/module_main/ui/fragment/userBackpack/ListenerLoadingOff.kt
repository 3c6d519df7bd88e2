package com.selrevik.module_main.ui.fragment.userBackpack

// Switches the fragment's loading state off once a request finishes.
internal class ListenerLoadingOff(private val fragment: UserBackpackRidesFragment) : () -> Unit {
    /**
     * Passing false ends the loading state switched on before the request.
     */
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
