/*
 * Reached through the ARouter route ROUTE_LANTAREN, this provider holds no state, and init ignores
 * the context it is given.
 */
package com.selrevik.module_login.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.providers.IModuleMainLantaRenProvider
import com.lantaren.ui.fragment.MainVoiceFragment
import com.selrevik.module_login.ui.activity.MainActivity

/** Supplies the Rooms tab of the main screen. */
@Route(path = MainActivity.ROUTE_LANTAREN)
class MainLantaRenProvider : IModuleMainLantaRenProvider {
    override fun init(context: Context?) {}

    /**
     * Each call returns a new MainVoiceFragment; no instance is kept here.
     */
    override fun getMainVoiceFragment(): MainVoiceFragment = MainVoiceFragment()
}
