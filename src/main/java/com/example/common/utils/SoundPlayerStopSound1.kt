/*
 * Throws NullPointerException on every call and touches no sound state.
 */
package com.example.common.utils

class SoundPlayerStopSound1 : Function0<Unit> {
    override fun invoke() {
        throw NullPointerException()
    }
}
