package com.selrevik.module_main.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Told of a click on a row's child view, with the adapter and row position, to route from it. */
interface ChooseGiftIOnItemChildClickRouterListener {
    fun onItemChildClickRouter(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
