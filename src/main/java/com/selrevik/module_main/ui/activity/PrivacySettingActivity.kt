/*
 * Runs a privacy settings screen: it asks the presenter for the current values and minimum VIP
 * levels, puts them into five switches and four VIP-level labels, and forwards each toggle to the
 * presenter by switch id. Results come back through the PrivacySettingView callbacks. Four of them
 * go through handleSettingError, which may show a low-VIP-level dialog (at most about once per
 * second) and then posts a revert of the switch to its last loaded value. The *On and *MinVipLevel
 * fields are written in showPrivacySettingInfo and read by those callbacks. In this class a switch
 * gets its listener only after its first value has been set. createBinding builds the view binding
 * by hand.
 */
package com.selrevik.module_main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.ColorUtils
import com.example.common.widget.SwitchButton
import com.example.common.widget.playresource.CheckedChangeTask
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.UserPrivacySettingPrivacySettingInfoBean
import com.selrevik.module_main.present.PrivacySettingPresent
import com.lantaren.ui.dialog.lowVipLevel.LowVipLevelDialog
import contract.PrivacySettingView
import app.binding.TitleBarBinding
import app.binding2.SwitchItemBinding
import androidx.viewbinding.ViewBindings

/**
 * 隐私设置界面
 */
@Route(path = "/module_mine/activity/privacySettings")
class PrivacySettingActivity : BaseUIActivity<PrivacySettingPresent, SwitchItemBinding>(), PrivacySettingView,
    SwitchButton.OnCheckedChangeListener {

    /**
     * The five *On fields hold each switch's value as last delivered to showPrivacySettingInfo;
     * the result callbacks pass them as the state a switch is put back to.
     */
    private var stealthVisitOn = false
    private var showInRoomOn = false
    private var showHonorWallOn = false
    private var enableMsgPreventOn = false
    private var rankingListHiddenOn = false
    /**
     * Minimum VIP level for each gated setting, DEFAULT_LEVEL when the bean omits it; handed to
     * LowVipLevelDialog as the required level and written into the VIP labels.
     */
    private var showInRoomMinVipLevel = DEFAULT_LEVEL
    private var stealthVisitMinVipLevel = DEFAULT_LEVEL
    private var enableMsgPreventMinVipLevel = DEFAULT_LEVEL
    private var rankingListHiddenMinVipLevel = DEFAULT_LEVEL
    /**
     * Together with settingErrorCooling this throttles the dialog in handleSettingError: the time
     * is the epoch millis of the last dialog shown, and the flag stays true for about a second
     * after it.
     */
    private var lastSettingErrorTime: Long = 0
    private var settingErrorCooling: Boolean = false

    /**
     * Styles the shared title bar with a white back icon and title over transparent backgrounds,
     * then fires both presenter requests; the switches have no listener from this class until
     * showPrivacySettingInfo delivers their values.
     */
    override fun initViews() {
        binding.let {
            setStatusBarLight(false)
            it.binding.backImage.setImageResource(R.mipmap.icon_white_back)
            it.binding.titleContainer.setBackgroundColor(
                resources.getColor(R.color.transparent)
            )
            it.binding.statusBar.setBackgroundColor(
                resources.getColor(R.color.transparent)
            )
            val titleTextColor =
                ColorUtils.getColor2(R.color.color_white, this)
            it.binding.titleText.setTextColor(titleTextColor)
            it.binding.titleText.text = it.binding.titleText.resources.getString(R.string.text_privacy_settings)
            it.binding.backContainer.setOnClickListener { finish() }

            // Both requests are issued back to back and their results arrive later through the
            // view callbacks, not as return values.
            present.honorWallIsOpenState()
            present.getPrivacySettingInfo()
        }
    }


    /**
     * Only switches whose id matches one of the five cases reach the presenter; the SwitchButton
     * itself is passed on so the result callback can revert that exact view.
     */
    override fun onCheckedChanged(view: SwitchButton, check: Boolean) {
        when (view.id) {
            R.id.sbPrivacySettings -> {
                //用户信息保密
                present.updateUserInfo(view, check)
            }

            R.id.sbLantaRenDisplaySettings -> {
                //语音房显示排行
                present.updateRankingListHidden(view, check)
            }

            R.id.sbOthersToFollow -> {
                //展示在房间
                present.updateShowInRoomSetting(view, check)
            }

            R.id.sbVisitHomepagesIncognito -> {
                //主页访问隐身
                present.updateVisitHomepagesIncognitoSetting(view, check)
            }

            R.id.sbAntiHarassment -> {
                //防骚扰
                present.updateAntiHarassmentSetting(view, check)
            }
        }
    }

    /**
     * Only a false result reverts the switch, restoring thirdSwitch to showHonorWallOn; a true
     * result leaves the user's choice in place, and no VIP check or dialog applies here.
     */
    override fun updateUserInfoBack(switchButton: SwitchButton, checked: Boolean) {
        if (!checked) {
            postCheckedChange(switchButton, showHonorWallOn) {
                binding.thirdSwitch.setChecked( it)
            }
        }
    }

    /**
     * The four gated callbacks share one pattern: handleSettingError may show the dialog and then
     * always runs the lambda, which posts a revert of the tapped switch, here fifthSwitch back to
     * rankingListHiddenOn.
     */
    override fun updateRankingListHidden(switchButton: SwitchButton, msg: String) {
        handleSettingError(rankingListHiddenMinVipLevel, msg) {
            postCheckedChange(switchButton, rankingListHiddenOn) {
                binding.fifthSwitch.setChecked( it)
            }
        }
    }

    /**
     * Reverts secondSwitch to showInRoomOn, judged against showInRoomMinVipLevel for the dialog.
     */
    override fun updateShowInRoomSettingBack(switchButton: SwitchButton, msg: String) {
        handleSettingError(showInRoomMinVipLevel, msg) {
            postCheckedChange(switchButton, showInRoomOn) {
                binding.secondSwitch.setChecked( it)
            }
        }
    }

    /**
     * Reverts fourthSwitch to stealthVisitOn, judged against stealthVisitMinVipLevel.
     */
    override fun updateVisitHomepagesIncognito(switchButton: SwitchButton, msg: String) {
        handleSettingError(stealthVisitMinVipLevel, msg) {
            postCheckedChange(switchButton, stealthVisitOn) {
                binding.fourthSwitch.setChecked( it)
            }
        }
    }

    /**
     * Reverts firstSwitch to enableMsgPreventOn, judged against enableMsgPreventMinVipLevel.
     */
    override fun updateAntiHarassment(switchButton: SwitchButton, msg: String) {
        handleSettingError(enableMsgPreventMinVipLevel, msg) {
            postCheckedChange(
                switchButton = switchButton,
                hasChecked = enableMsgPreventOn,
                setChecked = {
                    binding.firstSwitch.setChecked(it)
                }
            )
        }
    }

    /**
     * A null privacyInfo changes no switch but still refills the labels from the current min
     * levels. Each switch is touched only when its value is non-null, and its listener is attached
     * after setChecked, so that first programmatic update happens before this activity listens.
     */
    override fun showPrivacySettingInfo(
        privacyInfo: UserPrivacySettingPrivacySettingInfoBean?
    ) {
        privacyInfo?.let {
            it.showHonorWall?.let { value ->
                binding.thirdSwitch.setChecked(value)   // 荣耀墙不用管 vip 等级
                binding.thirdSwitch.setOnCheckedChangeListener(this)
                showHonorWallOn = value
            }
            // A null level here resets the field to DEFAULT_LEVEL even after an earlier call set
            // it; for example 3 from a previous load becomes 0.
            showInRoomMinVipLevel = it.showInRoomMinVipLevel ?: DEFAULT_LEVEL
            it.showInRoom?.let { value ->
                binding.secondSwitch.setChecked( value)
                binding.secondSwitch.setOnCheckedChangeListener(this)
                showInRoomOn = value
            }
            stealthVisitMinVipLevel = it.stealthVisitMinVipLevel ?: DEFAULT_LEVEL
            it.stealthVisit?.let { value ->
                binding.fourthSwitch.setChecked(value)
                binding.fourthSwitch.setOnCheckedChangeListener(this)
                stealthVisitOn = value
            }
            enableMsgPreventMinVipLevel = it.enableMsgPreventMinVipLevel ?: DEFAULT_LEVEL
            it.enableMsgPrevent?.let { value ->
                binding.firstSwitch.setChecked(value)
                binding.firstSwitch.setOnCheckedChangeListener(this)
                enableMsgPreventOn = value
            }
            rankingListHiddenMinVipLevel = it.rankingListHiddenMinVipLevel ?: DEFAULT_LEVEL
            it.rankingListHidden?.let { value ->
                binding.fifthSwitch.setChecked(value)
                binding.fifthSwitch.setOnCheckedChangeListener(this)
                rankingListHiddenOn = value
            }
        }
        // Each label formats one level through the same string resource; a
        // rankingListHiddenMinVipLevel of 5 becomes getString(R.string.lantaren_text_vip1, "5").
        binding.valueText.text = getString(R.string.lantaren_text_vip1, rankingListHiddenMinVipLevel.toString())
        binding.descText.text = getString(R.string.lantaren_text_vip1, showInRoomMinVipLevel.toString())
        binding.hintText.text = getString(R.string.lantaren_text_vip1, stealthVisitMinVipLevel.toString())
        binding.titleText.text = getString(R.string.lantaren_text_vip1, enableMsgPreventMinVipLevel.toString())
    }

    /**
     * The switch revert in onUiChecked always runs, throttled or not; only the dialog is
     * rate-limited. The dialog receives the required level, the user's own level and the
     * presenter's msg.
     */
    private fun handleSettingError(
        requiredVipLevel: Int,
        msg: String,
        onUiChecked: () -> Unit
    ) {
        // The user's level falls back from UserBean.carInfo to getUserBean() and then to
        // DEFAULT_LEVEL. It is only shown in the dialog and is not compared with requiredVipLevel
        // here.
        val userInfo = UserBean.carInfo
        val level =
            userInfo?.vipLevel ?: UserBean.getUserBean()?.getVipLevel() ?: DEFAULT_LEVEL
        // 提示弹窗逻辑
        val showDialog = {
            LowVipLevelDialog.newInstance(requiredVipLevel, level, msg)
                .show(supportFragmentManager, "vip_level")
        }
        // Both the flag and the timestamp must allow the dialog. Example: errors at 5000 and 5400
        // ms show one dialog, because the second finds cooling set. An error at 6000 still shows
        // nothing because 6000 - 5000 is not greater than 1000, while one at 6001 shows it once
        // the flag has cleared.
        if (!settingErrorCooling) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastSettingErrorTime > 1000) {
                lastSettingErrorTime = currentTime
                settingErrorCooling = true
                showDialog()
                // 1秒后解除冷却
                binding.rootLayout.postDelayed({
                    // The reset is posted on rootLayout, so it runs on the UI thread that also
                    // reads the flag.
                    settingErrorCooling = false
                }, 1000)
            }
        }
        // UI切回默认状态
        onUiChecked()
    }

    /**
     * The presenter gets this activity as its PrivacySettingView and reports every result back
     * through it.
     */
    override fun createPresenter(): PrivacySettingPresent {
        return PrivacySettingPresent(this)
    }


    override fun onDestroy() {
        binding.rootLayout.removeCallbacks(null)
        super.onDestroy()
    }

    /**
     * The revert is wrapped in a CheckedChangeTask and posted to the switch's message queue, so it
     * runs after the current callback returns rather than inside it. The task receives the switch,
     * the setter lambda, the state to restore and this activity.
     */
    private fun postCheckedChange(
        switchButton: SwitchButton,
        hasChecked: Boolean,
        setChecked: (Boolean) -> Unit
    ) {
        switchButton.post(
            CheckedChangeTask(
                switchButton,
                setChecked,
                hasChecked,
                this
            )
        )
    }

    companion object {
        /**
         * Fallback for every min VIP level and for the user's own level when no value is
         * available.
         */
        const val DEFAULT_LEVEL = 0
        const val requestCode = 0
    }

    /**
     * Reads and writes settingErrorCooling directly. Setting it true from outside suppresses the
     * dialog, and only the delayed reset scheduled after a shown dialog sets it back to false.
     */
    var parentEnabled: Boolean
        get() = settingErrorCooling
        set(value) { settingErrorCooling = value }



    /**
     * Inflates the layout without a parent and looks up each required child in a fixed order; the
     * first null lookup ends the nesting and falls through to the throw at the bottom.
     */
    override fun createBinding(): SwitchItemBinding {
        val view = layoutInflater.inflate(R.layout.module_mine_activity_privacy_setting, null, false)
        // 依次查找必需的子控件,记录当前 id 以便缺失时报错
        var missingId = R.id.includedPrivacySettingsTitle
        // The title include is bound with TitleBarBinding; initViews reaches it as binding.binding
        // to style the back icon and title.
        val titleView: View? = ViewBindings.findChildViewById(view, R.id.includedPrivacySettingsTitle)
        if (titleView != null) {
            val titleBinding = TitleBarBinding.bind(titleView)
            missingId = R.id.sbAntiHarassment
            val antiHarassmentSwitch = ViewBindings.findChildViewById(view, R.id.sbAntiHarassment) as SwitchButton?
            if (antiHarassmentSwitch != null) {
                missingId = R.id.sbOthersToFollow
                val othersToFollowSwitch = ViewBindings.findChildViewById(view, R.id.sbOthersToFollow) as SwitchButton?
                if (othersToFollowSwitch != null) {
                    missingId = R.id.sbPrivacySettings
                    val privacySettingsSwitch = ViewBindings.findChildViewById(view, R.id.sbPrivacySettings) as SwitchButton?
                    if (privacySettingsSwitch != null) {
                        missingId = R.id.sbVisitHomepagesIncognito
                        val visitHomepagesIncognitoSwitch =
                            ViewBindings.findChildViewById(view, R.id.sbVisitHomepagesIncognito) as SwitchButton?
                        if (visitHomepagesIncognitoSwitch != null) {
                            missingId = R.id.sbLantaRenDisplaySettings
                            val lantaRenDisplaySettingsSwitch =
                                ViewBindings.findChildViewById(view, R.id.sbLantaRenDisplaySettings) as SwitchButton?
                            if (lantaRenDisplaySettingsSwitch != null) {
                                missingId = R.id.tvAntiHarassment
                                // Some labels, such as tvAntiHarassment, are only checked for
                                // presence and are not kept in the binding, so the layout must
                                // still contain them.
                                if ((ViewBindings.findChildViewById(view, R.id.tvAntiHarassment) as TextView?) != null) {
                                    missingId = R.id.tvAntiHarassmentVip
                                    val antiHarassmentVipText =
                                        ViewBindings.findChildViewById(view, R.id.tvAntiHarassmentVip) as TextView?
                                    if (antiHarassmentVipText != null) {
                                        missingId = R.id.tv_Others_To_Follow
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_Others_To_Follow) as TextView?) != null) {
                                            missingId = R.id.tvOthersToFollowVip
                                            val othersToFollowVipText =
                                                ViewBindings.findChildViewById(view, R.id.tvOthersToFollowVip) as TextView?
                                            if (othersToFollowVipText != null) {
                                                missingId = R.id.tvPrivacySettings
                                                if ((ViewBindings.findChildViewById(view, R.id.tvPrivacySettings) as TextView?) != null) {
                                                    missingId = R.id.tvVisitHomepagesIncognito
                                                    if ((ViewBindings.findChildViewById(view, R.id.tvVisitHomepagesIncognito) as TextView?) != null) {
                                                        missingId = R.id.tvVisitHomepagesIncognitoVip
                                                        val visitHomepagesIncognitoVipText =
                                                            ViewBindings.findChildViewById(view, R.id.tvVisitHomepagesIncognitoVip) as TextView?
                                                        if (visitHomepagesIncognitoVipText != null) {
                                                            missingId = R.id.tvLantaRenDisplaySettings
                                                            if ((ViewBindings.findChildViewById(view, R.id.tvLantaRenDisplaySettings) as TextView?) != null) {
                                                                missingId = R.id.tvLantaRenDisplaySettingsVip
                                                                val lantaRenDisplaySettingsVipText =
                                                                    ViewBindings.findChildViewById(view, R.id.tvLantaRenDisplaySettingsVip) as TextView?
                                                                if (lantaRenDisplaySettingsVipText != null) {
                                                                    missingId = R.id.v_bg
                                                                    val backgroundView: View? = ViewBindings.findChildViewById(view, R.id.v_bg)
                                                                    if (backgroundView != null) {
                                                                        // The root is cast to ConstraintLayout, so a layout
                                                                        // with any other root type fails here with a
                                                                        // ClassCastException instead of the message below.
                                                                        // The arguments must follow the order of
                                                                        // SwitchItemBinding's constructor.
                                                                        return SwitchItemBinding(
                                                                            view as ConstraintLayout,
                                                                            titleBinding,
                                                                            antiHarassmentSwitch,
                                                                            othersToFollowSwitch,
                                                                            privacySettingsSwitch,
                                                                            visitHomepagesIncognitoSwitch,
                                                                            lantaRenDisplaySettingsSwitch,
                                                                            antiHarassmentVipText,
                                                                            othersToFollowVipText,
                                                                            visitHomepagesIncognitoVipText,
                                                                            lantaRenDisplaySettingsVipText,
                                                                            backgroundView
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields a package:id/entry form, so a missing tvOthersToFollowVip is
        // reported with that id's full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
