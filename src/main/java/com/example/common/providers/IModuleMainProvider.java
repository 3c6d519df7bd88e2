/*
 * ARouter provider interface that adds no methods of its own to IProvider.
 */
package com.example.common.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IModuleMainProvider extends IProvider {

}
