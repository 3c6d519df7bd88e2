/*
 * Provider contract through which another module supplies a RoomListFragment instance.
 */
package com.example.common.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lantaren.ui.fragment.RoomListFragment;

public interface IModuleLantaRenByRankProvider extends IProvider {

    public RoomListFragment getRoomListFragment();

}
