package com.lantaren.base;

/**
 * 动态基类
 */

public abstract class BaseDynamicsFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> {

}
