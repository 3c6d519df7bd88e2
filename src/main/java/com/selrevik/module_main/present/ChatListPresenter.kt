/*
 * An empty presenter that binds a ChatListView to BasePresenter.
 */
package com.selrevik.module_main.present

import contract.ChatListView
import mvp.BasePresenter

class ChatListPresenter(view: ChatListView): BasePresenter<ChatListView>(view) {

}
