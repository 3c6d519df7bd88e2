/*
 * Holds one shared map from backpack item view type to holder class: type 0 maps to
 * UserBackpackEmptyViewHolder and type 1 to UserBackpackGeneralViewHolder, while any other type
 * has no entry.
 */
package com.selrevik.module_main.ui.adapter.userBackpack;

import java.util.HashMap;

/* Maps backpack item view types to their holder classes. */
public final class BackpackHolderRegistry {
    public static final BackpackHolderRegistry INSTANCE = new BackpackHolderRegistry();
    public static final HashMap<Integer, Class<? extends BaseUserBackpackViewHolder<?>>> holderClasses;

    static {
        HashMap<Integer, Class<? extends BaseUserBackpackViewHolder<?>>> hashMap = new HashMap<>();
        holderClasses = hashMap;
        hashMap.put(0, UserBackpackEmptyViewHolder.class);
        hashMap.put(1, UserBackpackGeneralViewHolder.class);
    }
}
