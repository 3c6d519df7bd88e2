package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

data class NameplateText(
    @SerializedName("en") val en: String? = null,
    @SerializedName("ar") val ar: String? = null,
    @SerializedName("tr") val tr: String? = null
) : Serializable {
    /**
     * Returns the text for the given language tag, falling back to the first non-blank translation.
     */
    fun localize(language: String?): String? {
        // Keeps only the language part, so "ar_EG" and "AR-eg" both become "ar". Null stays null
        // and falls to en.
        val lang = language?.substringBefore('_')?.substringBefore('-')?.lowercase(Locale.ROOT)
        val preferred = when (lang) {
            "ar" -> ar
            "tr" -> tr
            else -> en
        }
        // Returns null when all translations are blank.
        return listOf(preferred, en, ar, tr).firstOrNull { !it.isNullOrBlank() }
    }
}
