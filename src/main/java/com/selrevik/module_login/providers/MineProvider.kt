/*
 * Reached through the ARouter route ROUTE_MINE, this provider holds no state, and init ignores its
 * context.
 */
package com.selrevik.module_login.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.providers.IModuleMineProvider
import com.selrevik.module_login.ui.activity.MainActivity
import com.selrevik.module_main.ui.fragment.MineFragment

/** Supplies the Me tab of the main screen. */
@Route(path = MainActivity.ROUTE_MINE)
class MineProvider : IModuleMineProvider {
    override fun init(context: Context?) {}

    /**
     * Every call builds a new MineFragment, never a cached one.
     */
    override fun getMineFragment(): MineFragment = MineFragment()
}
