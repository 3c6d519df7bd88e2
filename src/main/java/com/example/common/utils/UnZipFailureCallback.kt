/*
 * Adapts a failure callback: it ignores the throwable and always passes an empty string to block.
 */
package com.example.common.utils

class UnZipFailureCallback(
    private val block: (String) -> Unit
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        block("")
    }
}
