package com.lantaren.ui.dialog.lantaren

/**
 * Target types the user card passes to the kick-out period picker.
 */
object SilencePeriodDialog {
    const val USER_KICK_OF = "kick"
}
