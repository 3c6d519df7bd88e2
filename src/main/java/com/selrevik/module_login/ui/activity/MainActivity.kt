package com.selrevik.module_login.ui.activity

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.model.SignStatus
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.event.UnreadMineEvent
import com.example.common.event.UnreadMsgEvent
import com.example.common.providers.IModuleCharProvider
import com.example.common.providers.IModuleMainHomeGameProvider
import com.example.common.providers.IModuleMainLantaRenProvider
import com.example.common.providers.IModuleMineProvider
import com.example.module_net.response.CheckAppUpdateBean
import com.selrevik.module_login.present.MainPresent
import com.selrevik.module_login.ui.dialog.AppUpdateDialog
import com.selrevik.module_login.widget.MainBottomTabBar
import constant.TabIds
import contract.MainView
import task.PendingTaskRunner
import ui.binding.MainTabBinding
import androidx.viewbinding.ViewBindings

/**
 * The main screen: the four tabs (Rooms, Games, Chat, Me) that the module providers supply, the
 * unread badges of the bottom bar, and the start-up work MainPresent runs: language sync,
 * heartbeat, car info, the update check and the boot pop-ups after it.
 */
@Route(path = "/module_login/activity/main")
class MainActivity : BaseUIActivity<MainPresent, MainTabBinding>(), MainView, PendingTaskRunner,
    MainBottomTabBar.OnTabSelectListener {

    /** The pop-ups waiting for the one on screen to close. */
    private val pendingTasks = ArrayDeque<Runnable>()

    /** The tab fragments already added to the container, by tab. */
    private val tabFragments = HashMap<Int, Fragment>()

    fun viewBinding(): MainTabBinding = mBinding

    override fun createPresenter(): MainPresent = MainPresent(this)

    override fun createBinding(): MainTabBinding {
        val view = layoutInflater.inflate(R.layout.module_login_activity_main, null, false)
        var id = R.id.content_view
        run {
            val contentView = ViewBindings.findChildViewById(view, R.id.content_view) as View? ?: return@run
            id = R.id.container
            val container = ViewBindings.findChildViewById(view, R.id.container) as FrameLayout? ?: return@run
            id = R.id.tab_bar
            val tabBar = ViewBindings.findChildViewById(view, R.id.tab_bar) as MainBottomTabBar? ?: return@run
            return MainTabBinding(view as ConstraintLayout, contentView, container, tabBar)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        mBinding.tabBar.selectListener = this
        mBinding.tabBar.selectTab(intent.getIntExtra(KEY_TAB, DEFAULT_TAB), false)

        UnreadMsgEvent.unreadCountData.observe(this, TabBadgeObserver(this, 0))
        UnreadMineEvent.guildUnread.observe(this, TabBadgeObserver(this, 1))

        mPresent.updateUserLanguage()
        mPresent.getCarinfo()
        mPresent.startHeartbeat()
        // The boot pop-ups follow the update check: at once when the app is the latest version,
        // otherwise when the update dialog closes.
        mPresent.checkAppUpdate()
    }

    override fun onTabSelected(tab: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabFragments.values.forEach { transaction.hide(it) }
        val fragment = tabFragments[tab]
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            val created = createTabFragment(tab)
            tabFragments[tab] = created
            transaction.add(R.id.container, created, "tab_$tab")
        }
        transaction.commitAllowingStateLoss()
    }

    private fun createTabFragment(tab: Int): Fragment = when (tab) {
        TabIds.GAME -> (ARouter.getInstance().build(ROUTE_HOME_GAME).navigation() as IModuleMainHomeGameProvider)
            .getHomeGameFragment()

        TabIds.CHAT -> (ARouter.getInstance().build(ROUTE_CHAR).navigation() as IModuleCharProvider)
            .getConversationFragment()

        TabIds.MINE -> (ARouter.getInstance().build(ROUTE_MINE).navigation() as IModuleMineProvider)
            .getMineFragment()

        else -> (ARouter.getInstance().build(ROUTE_LANTAREN).navigation() as IModuleMainLantaRenProvider)
            .getMainVoiceFragment()
    }

    override fun showAppUpdate(updateBean: CheckAppUpdateBean) {
        // A forced update never closes, so the boot pop-ups wait for a skipped one only.
        pendingTasks.addLast(Runnable { mPresent.checkAttendance() })
        AppUpdateDialog().apply {
            arguments = bundleOf(AppUpdateDialog.KEY_UPGRADE_DATA to updateBean)
        }.show(supportFragmentManager, "AppUpdateDialog")
    }

    override fun showAttendanceDone() {
        showBannerDialog()
    }

    override fun showSignStatus(signStatus: SignStatus) {
        showBannerDialog()
    }

    /** The boot pop-ups: the server's dialog list and the sign-in task, in one dialog. */
    private fun showBannerDialog() {
        val dialog = ARouter.getInstance().build(ROUTE_BANNER_DIALOG)
            .withString("source", "main").navigation() as androidx.fragment.app.DialogFragment?
        dialog?.show(supportFragmentManager, "LoginBannerDialog")
    }

    override fun triggerNextPendingTask() {
        pendingTasks.removeFirstOrNull()?.run()
    }

    companion object {
        const val DEFAULT_TAB = TabIds.ROOM
        const val KEY_TAB = "tab"
        const val ROUTE_LANTAREN = "/module_lantaren/providers/main_lantaren"
        const val ROUTE_HOME_GAME = "/module_main/providers/home_game"
        const val ROUTE_CHAR = "/module_chat/providers/conversation"
        const val ROUTE_MINE = "/module_mine/providers/mine"
        const val ROUTE_BANNER_DIALOG = "/module_login/dialog/banner_dialog"
    }
}
