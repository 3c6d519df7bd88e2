/*
 * Forwards the unzip result string to the wrapped block unchanged.
 */
package com.example.common.utils

class UnZipSuccessCallback(
    private val block: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        block(p1)
    }
}
