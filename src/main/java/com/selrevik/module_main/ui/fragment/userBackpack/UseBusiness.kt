package com.selrevik.module_main.ui.fragment.userBackpack

/** The backpack business a page is opened for; [businessType] is a ResourceGoodsType type code. */
class UseBusiness {
    var businessType: String? = null
}
