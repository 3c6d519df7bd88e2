/*
 * Provider contract through which another module supplies the HomeGMFragment instance.
 */
package com.example.common.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selrevik.module_main.ui.fragment.homeGame.HomeGMFragment;

/**
 * 首页
 *
 */
public interface IModuleMainHomeGameProvider extends IProvider {
    HomeGMFragment getHomeGameFragment();
}
