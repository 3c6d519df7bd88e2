/*
 * No-argument callback whose invoke does nothing and returns Unit.
 */
package com.selrevik.module_main.ui.viewmodel.homeGame

import kotlin.jvm.internal.Lambda

internal class HomeGMViewModel1AssignGameRoom3 :
    Lambda<Unit>(0),
    Function0<Unit> {
    override operator fun invoke() {

    }
}
