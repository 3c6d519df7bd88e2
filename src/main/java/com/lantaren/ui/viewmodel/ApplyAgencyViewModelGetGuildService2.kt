/*
 * Defines a function object over an Int and a String that throws NullPointerException.
 */
package com.lantaren.ui.viewmodel

internal class ApplyAgencyViewModelGetGuildService2 : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        throw NullPointerException()
    }
}
