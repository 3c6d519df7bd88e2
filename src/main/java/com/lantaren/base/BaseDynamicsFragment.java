package com.lantaren.base;

/**
 * 动态基类
 */

public abstract class BaseDynamicsFragment<T extends binding.BindingContract> extends BaseFragment<T> {

}
