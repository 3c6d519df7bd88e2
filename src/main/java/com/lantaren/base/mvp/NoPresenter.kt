package com.lantaren.base.mvp

/** The presenter type of a screen that has no presenter. */
class NoPresenter
