package com.lantaren.widgets

/**
 * Direction of a text gradient: left to right or top to bottom.
 */
enum class GradientType {
    HORIZONTAL,
    VERTICAL
}
