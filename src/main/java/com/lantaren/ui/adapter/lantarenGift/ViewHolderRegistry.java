/*
 * Holds a static table from integer view types to gift view holder classes, filled once when the
 * class loads; INSTANCE carries no state of its own.
 */
package com.lantaren.ui.adapter.lantarenGift;

import java.util.HashMap;

/**
 * viewType 到礼物 ViewHolder 类型的映射。
 */
public final class ViewHolderRegistry {

    public static final HashMap<Integer, Class<? extends BaseLantaRenGiftViewHolder<?>>> viewHolderClasses;

    public static final ViewHolderRegistry INSTANCE;

    static {
        ViewHolderRegistry registry = new ViewHolderRegistry();
        viewHolderClasses = new HashMap<>();
        INSTANCE = registry;
        // View types 0 to 3 are each mapped once; an unregistered view type gives null from the
        // map.
        viewHolderClasses.put(3, CustomGiftViewHolder.class);
        viewHolderClasses.put(0, CommonGiftViewHolder.class);
        viewHolderClasses.put(1, LuckGiftViewHolder.class);
        viewHolderClasses.put(2, CommonBackpackGiftViewHolder.class);
    }

}
