/*
 * Lets an item report whether it is currently selected.
 */
package com.lantaren.bean;

/**
 * 选择接口
 */

public interface Selectable {
    boolean isSelected();
}
