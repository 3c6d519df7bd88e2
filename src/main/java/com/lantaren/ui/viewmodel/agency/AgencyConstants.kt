package com.lantaren.ui.viewmodel.agency

import java.math.BigDecimal

/** Limits of the salary advance amount field, which takes whole numbers of up to 14 digits. */
object AgencyConstants {
    val maxAmount: BigDecimal = BigDecimal("99999999999999")
    val digitsRegex = Regex("[0-9]{1,14}")
}
