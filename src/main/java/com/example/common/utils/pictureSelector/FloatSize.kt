/*
 * Holds a float width and height, each defaulting to 1.
 */
package com.example.common.utils.pictureSelector

class FloatSize @JvmOverloads constructor(
    val width: Float = 1f,
    val height: Float = 1f
)
