/*
 * Presenter for a ChatBaseView that only passes the view to BasePresenter.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.ChatBaseView

class ChatBasePresent(view: ChatBaseView) : BasePresenter<ChatBaseView>(view)
