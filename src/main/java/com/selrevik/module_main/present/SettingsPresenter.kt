/*
 * Binds BasePresenter to a SessionHandle view and adds no members.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.SessionHandle

class SettingsPresenter(settingsView: SessionHandle) : BasePresenter<SessionHandle>(settingsView)
