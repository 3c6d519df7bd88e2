/*
 * Immutable row: an Int title, nullable amount text and a currency flag defaulting to true.
 */
package com.lantaren.ui.adapter

data class AgencyMasterIncomeItem(
    val title: Int,
    val amount: String?,
    val currency: Boolean = true
)
