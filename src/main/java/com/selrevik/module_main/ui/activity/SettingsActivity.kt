/*
 * Runs the settings screen: it inflates the layout and builds its view binding by hand, styles the
 * shared title bar, and routes taps on each settings row to router navigation, a web page, the
 * domain switch dialog or a confirm dialog. Logout and clear-cache each use a tip dialog that is
 * created on first tap and then reused. While the views are set up, it asks the NIM misc service
 * for the size of its thumbnail, image and audio caches, with the callback built around the
 * presenter. showFileSize reads CacheManager's cache info in lifecycleScope and writes the
 * formatted size into the cache row.
 */
package com.selrevik.module_main.ui.activity

import contract.SessionHandle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.binding.TitleBarBinding
import settingsbinding.ModuleMineActivitySettingsBinding
import app.view.MultiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.CacheManager
import com.example.common.utils.ColorUtils
import com.example.common.utils.FileSizeUtil
import com.example.common.utils.LogoutHelper
import com.example.common.utils.domain.ChangeDomainUtil
import com.example.common.view.web.WebActivity
import com.example.common.widget.GradientTextView
import com.emicaluclator.loancalculations.R
import com.example.module_net.http.UrlConfig
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.misc.DirCacheFileType
import com.netease.nimlib.sdk.misc.MiscService
import com.selrevik.module_main.present.SettingsPresenter
import com.selrevik.module_main.ui.activity.CheckedChangeListener
import com.selrevik.module_main.ui.activity.ActivityFinishClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBindings
import ui.tipdialog.BaseTipDialog
import java.util.ArrayList

/**
 * ARouter registers this activity under this path, so a router call must pass exactly the same
 * string to open the screen.
 */
@Route(path = "/module_mine/activity/settings")
class SettingsActivity :
    BaseUIActivity<SettingsPresenter, ModuleMineActivitySettingsBinding>(), SessionHandle,
    View.OnClickListener {

    /**
     * Stays null until the logout row is first tapped; from then on the same dialog, with its
     * message and callback already set, is shown again.
     */
    private var logoutDialog: BaseTipDialog? = null
    /**
     * Built on the first clear-cache tap and reused afterwards, in the same way as logoutDialog.
     */
    private var clearCacheDialog: BaseTipDialog? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        val root = binding.rootLayout
        // The insets listener goes on the root layout, the top of this screen's view hierarchy,
        // after the base immersion setup has run.
        ViewCompat.setOnApplyWindowInsetsListener(root, CheckedChangeListener(this, 4))
    }

    /**
     * Each child is looked up in a fixed order, and id is set just before each lookup, so the
     * first null result falls through to the throw with that view's id. For example, if tvCache is
     * missing, id holds R.id.tvCache, and the exception names that resource.
     */
    override fun createBinding(): ModuleMineActivitySettingsBinding {
        // With a null parent and attachToRoot false, the inflated root is returned detached, and
        // any layout_ attributes on the XML root are not applied.
        val view = layoutInflater.inflate(R.layout.module_mine_activity_settings, null, false)
        // Looks up every required child view; the id of the first missing one is reported
        var id = R.id.includedSettingsTitle
        val titleView = ViewBindings.findChildViewById<View>(view, R.id.includedSettingsTitle)
        if (titleView != null) {
            // The title bar child gets its own binding, which initViews later reaches as
            // headerBinding.
            val titleBinding = TitleBarBinding.bind(titleView)
            id = R.id.tvAccountSecurity
            val tvAccountSecurity = ViewBindings.findChildViewById(view, R.id.tvAccountSecurity) as TextView?
            if (tvAccountSecurity != null) {
                id = R.id.tvCache
                val tvCache = ViewBindings.findChildViewById(view, R.id.tvCache) as TextView?
                if (tvCache != null) {
                    id = R.id.tv_change_domain
                    val tvChangeDomain = ViewBindings.findChildViewById(view, R.id.tv_change_domain) as TextView?
                    if (tvChangeDomain != null) {
                        id = R.id.tvClearCache
                        val tvClearCache = ViewBindings.findChildViewById(view, R.id.tvClearCache) as TextView?
                        if (tvClearCache != null) {
                            id = R.id.tvLanguage
                            val tvLanguage = ViewBindings.findChildViewById(view, R.id.tvLanguage) as TextView?
                            if (tvLanguage != null) {
                                id = R.id.tvLoginOut
                                val tvLoginOut = ViewBindings.findChildViewById(view, R.id.tvLoginOut) as GradientTextView?
                                if (tvLoginOut != null) {
                                    id = R.id.tvNotification
                                    val tvNotification = ViewBindings.findChildViewById(view, R.id.tvNotification) as TextView?
                                    if (tvNotification != null) {
                                        id = R.id.tvPrivacySettings
                                        val tvPrivacySettings =
                                            ViewBindings.findChildViewById(view, R.id.tvPrivacySettings) as TextView?
                                        if (tvPrivacySettings != null) {
                                            id = R.id.tv_problem_feedback
                                            val tvProblemFeedback =
                                                ViewBindings.findChildViewById(view, R.id.tv_problem_feedback) as TextView?
                                            if (tvProblemFeedback != null) {
                                                id = R.id.tvUserAgreement
                                                val tvUserAgreement =
                                                    ViewBindings.findChildViewById(view, R.id.tvUserAgreement) as TextView?
                                                if (tvUserAgreement != null) {
                                                    id = R.id.tvVersion
                                                    val tvVersion =
                                                        ViewBindings.findChildViewById(view, R.id.tvVersion) as TextView?
                                                    if (tvVersion != null) {
                                                        id = R.id.tvVersionCode
                                                        val tvVersionCode =
                                                            ViewBindings.findChildViewById(view, R.id.tvVersionCode) as TextView?
                                                        if (tvVersionCode != null) {
                                                            id = R.id.v_bg
                                                            val vBg = ViewBindings.findChildViewById<View>(view, R.id.v_bg)
                                                            if (vBg != null) {
                                                                // The root view is cast to ConstraintLayout, so a
                                                                // layout whose root has another type fails here with
                                                                // a cast exception, not the missing-view error
                                                                // below. The arguments must stay in the
                                                                // constructor's order.
                                                                return ModuleMineActivitySettingsBinding(
                                                                    view as ConstraintLayout,
                                                                    titleBinding, tvAccountSecurity, tvCache,
                                                                    tvChangeDomain, tvClearCache, tvLanguage,
                                                                    tvLoginOut, tvNotification, tvPrivacySettings,
                                                                    tvProblemFeedback, tvUserAgreement, tvVersion,
                                                                    tvVersionCode, vBg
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
        // This is reached only when one of the lookups returned null; getResourceName turns the
        // saved id into a readable package:type/name string for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The title bar is set to white text on a transparent background, each row is given this
     * activity as its click handler, and a cache-size query is started.
     */
    override fun initViews() {

        binding.headerBinding.titleText.text = resources.getString(R.string.text_settings)
        binding.headerBinding.titleText.setTextColor(ColorUtils.getColor2(R.color.color_white, this))
        binding.headerBinding.titleContainer.setBackgroundColor(
            ColorUtils.getColor2(
                R.color.transparent,
                this
            )
        )
        binding.headerBinding.statusBar.setBackgroundColor(
            ColorUtils.getColor2(
                R.color.transparent,
                this
            )
        )
        // The tap is taken by the back container, not by the back image, so the whole container
        // area is touch-sensitive.
        binding.headerBinding.backContainer.setOnClickListener(ActivityFinishClickListener(this@SettingsActivity, 11))
        binding.headerBinding.backImage.setImageResource(R.mipmap.icon_white_back)


        // Every row registered here is handled in onClick by a when on its view id; a row not
        // registered here never reaches onClick.
        binding.tvAccountSecurity.setOnClickListener(this)
        binding.tvPrivacySettings.setOnClickListener(this)
        binding.tvLanguage.setOnClickListener(this)
        binding.tvNotification.setOnClickListener(this)
        binding.tvClearCache.setOnClickListener(this)
        binding.tvUserAgreement.setOnClickListener(this)
        binding.tvLoginOut.setOnClickListener(this)
        binding.tvProblemFeedback.setOnClickListener(this)

        // The presenter is cast so it can be passed to the callback of the cache-size request.
        val present = getPresent() as SettingsPresenter
        val typeList = ArrayList<DirCacheFileType>()
        typeList.add(DirCacheFileType.THUMB)
        typeList.add(DirCacheFileType.IMAGE)
        typeList.add(DirCacheFileType.AUDIO)
        // The request covers only the three directory types in typeList, and its result goes to
        // the MultiCallback wrapping the presenter, not to this method.
        NIMClient.getService(
            MiscService::class.java
        ).getSizeOfDirCache(typeList, 0, 0)
            .setCallback(MultiCallback(present, 13))

        // Shows the installed app's version name as AppUtils reports it.
        binding.tvVersion.text = AppUtils.getAppVersionName()
        binding.tvChangeDomain.setOnClickListener(this)
        binding.tvCache.setOnClickListener(this)

    }

    /**
     * The presenter is given this activity, which also implements SessionHandle.
     */
    public override fun createPresenter(): SettingsPresenter {
        return SettingsPresenter(this)
    }


    /**
     * Chooses the action by the tapped view's id; an id with no matching branch does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvLoginOut -> {
                if (logoutDialog == null) {
                    logoutDialog = BaseTipDialog(this, -1)
                    logoutDialog?.apply {
                        setCancelText(getString(R.string.text_tips))
                        setMessage(getString(R.string.mine_settings_log_out_desc))
                        callback = object : BaseTipDialog.Callback {
                            override fun onResult(sure: Boolean) {
                                if (sure) {
                                    // Logout runs only after the user confirms; a false result
                                    // does nothing here.
                                    LogoutHelper.logout2()
                                }
                            }
                        }
                    }
                }
                logoutDialog?.show()
            }

            R.id.tvAccountSecurity -> {
                AppRouter.navigate("/module_mine/activity/accountSecurity")
            }

            R.id.tvPrivacySettings -> {
                AppRouter.navigate("/module_mine/activity/privacySettings")
            }

            R.id.tvClearCache -> {
                if (clearCacheDialog == null) {
                    clearCacheDialog = BaseTipDialog(this, -1)
                    clearCacheDialog?.apply {
                        setCancelText(getString(R.string.text_tips))
                        setMessage(getString(R.string.mine_settings_clear_cache_desc))
                        callback = object : BaseTipDialog.Callback {
                            override fun onResult(sure: Boolean) {
                                if (sure) {
                                    // The label is set to the formatted zero size before the
                                    // clearing starts, so the row already reads as empty while
                                    // CacheManager.clearCache runs.
                                    this@SettingsActivity.binding.tvCache.text = FileSizeUtil.formatFileSize(0)
                                    // Clearing runs in lifecycleScope, so it is cancelled if the
                                    // activity is destroyed before it finishes.
                                    lifecycleScope.launch {
                                        CacheManager.clearCache()
                                    }
                                }
                            }
                        }
                    }
                }
                clearCacheDialog?.show()
            }

            R.id.tvUserAgreement -> {
                // Opens the terms URL from UrlConfig in WebActivity, with the localized user
                // agreement string as the title.
                WebActivity.start(
                    this,
                    UrlConfig.urls.termsUrl,
                    resources.getString(R.string.text_user_agreement)
                )
            }

            R.id.tvLanguage -> {
                AppRouter.navigate("/module_mine/activity/language")
            }

            R.id.tvNotification -> {
                AppRouter.navigate("/module_mine/activity/notification")
            }

            R.id.tv_problem_feedback -> {
                AppRouter.navigate("/module_mine/activity/problemFeedback")
            }

            R.id.tv_change_domain -> {
                // Domain switching is handled entirely by ChangeDomainUtil; this screen only opens
                // its dialog.
                ChangeDomainUtil.showSwitchDialog()
            }
        }
    }

    /**
     * lifecycleScope starts on the main dispatcher and calls getCacheInfo from there; whichever
     * thread that call returns on, the label write is switched back to Main.
     */
    public override fun showFileSize() {
        lifecycleScope.launch {
            val fileSize = CacheManager.getCacheInfo()

            withContext(Dispatchers.Main) {
                // The total size is formatted for display; a value of 0 gives the same text the
                // clear-cache branch writes.
                binding.tvCache.text = FileSizeUtil.formatFileSize(fileSize.size)
            }
        }

    }

    companion object {
        /**
         * A compile-time constant, readable from other code as SettingsActivity.requestCode.
         */
        const val requestCode = 0
    }
}
