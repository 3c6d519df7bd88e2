/*
 * Opens the create voice room screen by handing one fixed route to AppRouter.
 */
package com.lantaren.ui.fragment

import com.example.common.basemvvm.AppRouter

/**
 * 打开创建语音房页面
 */
internal object LantaRenCreateAction : () -> Unit {
    override fun invoke() {
        AppRouter.navigate("/module_lantaren/activity/lantaren_create")
    }
}
