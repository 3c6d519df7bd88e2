/*
 * A no-argument action that throws NullPointerException whenever it is invoked.
 */
package com.example.common.utils

internal class PreloadReadyAction : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
