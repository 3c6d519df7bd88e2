package contract

import com.example.common.widget.SwitchButton
import com.net.retrofit.bean.UserPrivacySettingPrivacySettingInfoBean

/**
 * The privacy settings screen (PrivacySettingActivity) as PrivacySettingPresent drives it. Each
 * update callback gets the switch that was toggled, so the screen can put it back.
 */
interface PrivacySettingView {
    fun showPrivacySettingInfo(privacyInfo: UserPrivacySettingPrivacySettingInfoBean?)

    /** The honour-wall switch: [checked] is true when the change was saved. */
    fun updateUserInfoBack(switchButton: SwitchButton, checked: Boolean)

    fun updateRankingListHidden(switchButton: SwitchButton, msg: String)

    fun updateShowInRoomSettingBack(switchButton: SwitchButton, msg: String)

    fun updateVisitHomepagesIncognito(switchButton: SwitchButton, msg: String)

    fun updateAntiHarassment(switchButton: SwitchButton, msg: String)
}
