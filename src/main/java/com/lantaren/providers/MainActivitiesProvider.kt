package com.lantaren.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.providers.IModuleMainActivitiesProvider

/** The events provider the Rooms tab looks up. */
@Route(path = "/module_lantaren/providers/activities")
class MainActivitiesProvider : IModuleMainActivitiesProvider {
    override fun init(context: Context?) {}
}
