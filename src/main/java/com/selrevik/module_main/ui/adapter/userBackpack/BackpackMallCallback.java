package com.selrevik.module_main.ui.adapter.userBackpack;

import com.net.retrofit.bean.MallBean;

/**
 * Host contract for backpack items: the selected mall item, the item in use, and a reset hook
 * that does nothing unless the host overrides it.
 */
public interface BackpackMallCallback {

    void setMall(MallBean mallBean);

    MallBean getMall();

    void useMall(MallBean mallBean);

    default void reset() {
    }
}
