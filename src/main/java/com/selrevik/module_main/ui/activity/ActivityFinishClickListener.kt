/*
 * A click handler that uses the branch number fixed at construction to pick one of several
 * activities, casts the held activity to that type and closes it. Branch 12 is the exception: it
 * keeps the task center open and routes to an in-app web page that shows the task rules. Each case
 * expects one concrete activity type, so the listener only works when it is built with the branch
 * that matches its activity. Branches 5 and 6 do the same thing.
 */
package com.selrevik.module_main.ui.activity

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.common.basemvvm.AppRouter
import domain.DomainConfigHolder
import app.device.DomainConfig
import app.device.DeviceInfo2

/**
 * The branch has to agree with the real class of the activity, because each case casts it and a
 * wrong pairing throws ClassCastException.
 */
class ActivityFinishClickListener(
    val activity: AppCompatActivity,
    val branch: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                val requestCode = AccountSecurityActivity.noFlag
                (activity as AccountSecurityActivity).finish()
            }
            1 -> {
                val requestCode = BlackListActivity.DEFAULT_PAGE_INDEX
                (activity as BlackListActivity).finish()
            }
            2 -> {
                val requestCode = ChatNotificationActivity.DEFAULT_TAB_TYPE
                (activity as ChatNotificationActivity).finish()
            }
            3 -> {
                val defaultTab = ChatReportActivity.DEFAULT_PAGE_TYPE
                (activity as ChatReportActivity).finish()
            }
            4 -> {
                val defaultTab = CrystalMessageActivity.INITIAL_STATE
                (activity as CrystalMessageActivity).finish()
            }
            5 -> {
                val defaultTab = NotificationActivity.initialTab
                (activity as NotificationActivity).finish()
            }
            6 -> {
                val defaultTab = NotificationActivity.initialTab
                (activity as NotificationActivity).finish()
            }
            7 -> {
                val requestCode = OfficialMessageActivity.INITIAL_PAGE
                (activity as OfficialMessageActivity).finish()
            }
            8 -> {
                val requestCode = PkRankingActivity.DEFAULT_INDEX
                (activity as PkRankingActivity).finish()
            }
            9 -> {
                val requestCode = PrivacySettingActivity.requestCode
                (activity as PrivacySettingActivity).finish()
            }
            10 -> {
                val defaultTab = SetPasswordActivity.DEFAULT_MODE
                (activity as SetPasswordActivity).finish()
            }
            11 -> {
                val requestCode = SettingsActivity.requestCode
                (activity as SettingsActivity).finish()
            }
            12 -> {
                val defaultTab = TaskCenterActivity.DEFAULT_TAB
                val target = activity as TaskCenterActivity
                val h5Root = String.format("https://inapp.%s/", DomainConfigHolder.domains[0])
                // a stored in-app H5 base url takes precedence over the default domain
                val preferences = DomainConfig.appContext.getSharedPreferences("domain_config", Context.MODE_PRIVATE)
                // The default applies when the key is missing, and the elvis covers a stored null.
                // Trailing slashes are removed so that the path added next does not produce "//".
                val baseUrl = (preferences.getString("Base_H5_INAPP_Url", h5Root) ?: h5Root).trimEnd('/')
                val fullUrl = baseUrl + "/rules/user-task-description.html"
                val raw = DeviceInfo2.language
                // A locale such as "ar_SA" becomes "ar", and a null language leaves lang null, so
                // no query is added.
                val lang = raw?.substringBefore('_')
                // Only Arabic and Turkish get a langCode parameter, for example
                // ".../rules/user-task-description.html?langCode=tr". Every other language gets
                // the plain page.
                val finalUrl = if (lang == "ar" || lang == "tr") {
                    fullUrl + "?langCode=$lang"
                } else {
                    fullUrl
                }
                // The web route gets an empty title and the built URL as its two string extras.
                AppRouter.navigateWithTwoStrings(
                    "/module_common/activity/h5web",
                    "title",
                    "",
                    "url",
                    finalUrl
                )
            }
            13 -> {
                val defaultTab = UserTaskDescription.DEFAULT_INDEX
                (activity as UserTaskDescription).finish()
            }
            else -> {
                // Every branch value outside 0–13, negative ones included, lands here, so the
                // activity must then be a VisitorActivity.
                val requestCode = VisitorActivity.FIRST_PAGE
                (activity as VisitorActivity).finish()
            }
        }
    }
}
