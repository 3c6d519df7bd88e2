/*
 * Returns a ViewModelProvider.Factory on every invoke by handing the held fragment and the
 * "requireActivity()" label to abaluour_2.abgdvhko; nothing is cached between calls.
 */
package com.lantaren.ui.dialog.giftDialog

import androidx.camera.camera2.internal.abaluour_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

/**
 * 获取Activity的ViewModelProvider.Factory
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = abaluour_2.abgdvhko("requireActivity()", fragment)
}
