package com.example.common.utils

object SpanUtil {
    /** Which occurrence of a text SpanTextBuilder.setSpecifyColor colours. */
    enum class Which {
        FIRST,
        LAST
    }
}
