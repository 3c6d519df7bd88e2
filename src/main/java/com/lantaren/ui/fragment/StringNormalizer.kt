/*
 * Returns iso3 trimmed and uppercased under Locale.ENGLISH, or empty when iso3 is null.
 */
package com.lantaren.ui.fragment

import java.util.Locale
import app.model.CountryInfoItem

fun CountryInfoItem.trimUpperCase(): String {
    return (iso3 ?: "").trim().uppercase(Locale.ENGLISH)
}
