/*
 * Screen that shows a user's CP details. It reads a userId extra, asks CpDetailViewModel for that
 * user's details, and shows one of two fragments depending on whether cpStatus is "YES". initData
 * fetches only if initViews has already stored a userId, and the observer registered in initViews
 * does the fragment swap whenever the view model publishes. The back icon closes the screen, and
 * the rule icon opens the CP rule URL in the common web page route.
 */
package com.lantaren.ui.activity.cp

import com.gyf.immersionbar.ImmersionBar
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.view.videoPhotoView.setSafeClickListener
import com.example.module_net.http.UrlConfig
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.cp.CPDetailHadCPFragment
import com.lantaren.ui.fragment.cp.CPDetailNoCPFragment
import com.lantaren.ui.viewmodel.cp.CpDetailViewModel
import databinding.VoiceroomActivityCpDetailBinding
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/activity/cp_detail")
class CPDetailActivity : BaseActivity<VoiceroomActivityCpDetailBinding>() {

    private var userId: String? = null

    /**
     * Both fragments are lazy, so each is created once and reused across repeated cpDetail
     * updates.
     */
    private val hadCPFragment by lazy {
        CPDetailHadCPFragment()
    }

    private val noCPFragment by lazy {
        val fragment = CPDetailNoCPFragment()
        val enterUserId = intent.getStringExtra("userId")
        // The target user is passed to the no-CP fragment only when it differs from the logged-in
        // user's id. For the user's own id, the fragment gets no arguments.
        if (enterUserId != null && enterUserId != UserBean.getUserBean()?.getId()) {
            val arguments = Bundle()
            arguments.putString("enterUserId", enterUserId)
            fragment.setArguments(arguments)
        }
        fragment
    }

    private val viewModel: CpDetailViewModel by viewModels()

    /**
     * Builds the binding by hand, checking each required child in turn before constructing it.
     */
    override fun inflateBinding(inflater: LayoutInflater): VoiceroomActivityCpDetailBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_cp_detail, null, false)
        var missingId = R.id.fl_fragment_content
        if (ViewBindings.findChildViewById(view, R.id.fl_fragment_content) as FrameLayout? != null) {
            missingId = R.id.iv_back
            val backIcon = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView?
            if (backIcon != null) {
                missingId = R.id.iv_rule
                val ruleIcon = ViewBindings.findChildViewById(view, R.id.iv_rule) as ImageView?
                if (ruleIcon != null) {
                    return VoiceroomActivityCpDetailBinding(view as ConstraintLayout, backIcon, ruleIcon)
                }
            }
        }
        // missingId always holds the id that was looked up last, so the exception names the first
        // required view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        userId = intent.getStringExtra("userId")
        // Without a userId there is nothing to load, so the screen closes before any observer is
        // registered.
        if (userId == null) {
            finish()
            return
        }

        // Each cpDetail value replaces the container's content, so a status change switches
        // between the two fragments.
        viewModel.cpDetail.observe(this) { cpDetail ->
            val fragment = if (cpDetail.cpStatus == "YES") hadCPFragment else noCPFragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_content, fragment, null)
                .commit()
        }
    }

    override fun initListeners() {
        binding.firstIcon.setSafeClickListener { finish() }
        binding.secondIcon.setSafeClickListener {
            AppRouter.navigateWithTwoStrings(
                "/module_common/activity/h5web",
                "title",
                "",
                "url",
                UrlConfig.urls.cpRuleUrl
            )
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            statusBarColorInt(ContextCompat.getColor(this@CPDetailActivity, android.R.color.transparent))
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.lantaren_cp_detail_bg)
            fullScreen(false)
        }.init()
    }

    override fun initData() {
        // The local copy lets the mutable nullable property be smart-cast for the call.
        val userId = userId
        if (userId != null) {
            viewModel.getCpDetail(userId)
        }
    }
}
