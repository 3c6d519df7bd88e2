/*
 * Reached through the ARouter route ROUTE_HOME_GAME, this provider keeps no state, and init
 * ignores the context it is given.
 */
package com.selrevik.module_login.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.providers.IModuleMainHomeGameProvider
import com.selrevik.module_login.ui.activity.MainActivity
import com.selrevik.module_main.ui.fragment.homeGame.HomeGMFragment

/** Supplies the Games tab of the main screen. */
@Route(path = MainActivity.ROUTE_HOME_GAME)
class MainHomeGameProvider : IModuleMainHomeGameProvider {
    override fun init(context: Context?) {}

    /**
     * Each call builds a new HomeGMFragment; nothing here caches it.
     */
    override fun getHomeGameFragment(): HomeGMFragment = HomeGMFragment()
}
