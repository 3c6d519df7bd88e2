/*
 * A no-argument action whose every call throws NullPointerException.
 */
package com.example.common.utils

internal class PreloadFailedAction : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
