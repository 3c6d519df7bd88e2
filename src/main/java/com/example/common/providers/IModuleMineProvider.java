/*
 * Provider contract through which another module supplies the MineFragment instance.
 */
package com.example.common.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selrevik.module_main.ui.fragment.MineFragment;

/**
 * 我的模块
 *
 */
public interface IModuleMineProvider extends IProvider {

    public MineFragment getMineFragment();

}
