/*
 * Binds a LanguageView to BasePresenter and adds no behaviour of its own.
 */
package com.selrevik.module_main.present

import contract.LanguageView
import mvp.BasePresenter

class LanguagePresenter(languageView: LanguageView) : BasePresenter<LanguageView>(
    languageView
)
