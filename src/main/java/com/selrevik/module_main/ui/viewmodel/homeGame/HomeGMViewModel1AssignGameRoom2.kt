/*
 * Callback accepting an Int and a String; invoking it has no effect.
 */
package com.selrevik.module_main.ui.viewmodel.homeGame

import kotlin.jvm.internal.Lambda

internal class HomeGMViewModel1AssignGameRoom2 :
    Lambda<Unit>(0),
    Function2<Int, String, Unit> {
    override operator fun invoke(p1: Int, p2: String) {

    }
}
