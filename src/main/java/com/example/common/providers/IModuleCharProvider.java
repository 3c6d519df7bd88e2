/*
 * Provider contract through which another module supplies a ConversationFragment instance.
 */
package com.example.common.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selrevik.module_main.ui.fragment.ConversationFragment;

public interface IModuleCharProvider extends IProvider {

    public ConversationFragment getConversationFragment();

}
