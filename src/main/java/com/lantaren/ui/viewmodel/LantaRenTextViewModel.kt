package com.lantaren.ui.viewmodel

import androidx.lifecycle.ViewModel

/** Keeps one text (the room id a dialog acts on) across the dialog's view rebuilds. */
class LantaRenTextViewModel : ViewModel() {
    var text: String? = null
}
