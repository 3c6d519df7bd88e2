package com.example.common.utils.pictureSelector

/**
 * The image loader handed to the picker as its imageEngine; the picker build calls nothing on it.
 */
class ScaleOnLayoutChangeListener
