/*
 * Yields a ViewModelStore on each invoke from abaluour_2.abssgeeu, given the held fragment and
 * labels naming requireActivity() and its viewModelStore; no result is cached.
 */
package com.lantaren.ui.dialog.giftDialog

import androidx.camera.camera2.internal.abaluour_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

/**
 * 获取Activity的ViewModelStore
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        abaluour_2.abssgeeu(fragment, "requireActivity()", "requireActivity().viewModelStore")
}
