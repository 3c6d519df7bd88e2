package com.selrevik.module_main.ui.dialog

import androidx.fragment.app.DialogFragment

/** The hint shown for a privacy setting; [type] picks what its button does, [selectedIndex] the VIP level it names. */
class PrivacySettingDialog : DialogFragment() {
    var type: DialogType = DialogType.HintLikeFriend
    var selectedIndex = 0
}

enum class DialogType {
    HintLikeFriend,
    HintLikeFriendAndOpenVIP
}
