package com.selrevik.module_login.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.providers.IModuleCharProvider
import com.selrevik.module_login.ui.activity.MainActivity
import com.selrevik.module_main.ui.fragment.ConversationFragment

/** Supplies the Chat tab of the main screen, the conversation list. */
@Route(path = MainActivity.ROUTE_CHAR)
class CharProvider : IModuleCharProvider {
    override fun init(context: Context?) {}

    override fun getConversationFragment(): ConversationFragment = ConversationFragment()
}
