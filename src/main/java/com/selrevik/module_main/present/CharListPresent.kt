/*
 * Presenter for a CharListView that adds no behaviour of its own and passes charListView to
 * BasePresenter's constructor.
 */
package com.selrevik.module_main.present

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import mvp.BasePresenter
import contract.CharListView

class CharListPresent(context: RxAppCompatActivity, charListView: CharListView) : BasePresenter<CharListView>(charListView)
