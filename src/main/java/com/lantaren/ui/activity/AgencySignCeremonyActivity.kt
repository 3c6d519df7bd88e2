/*
 * Shows a two-step sign-up flow for the guild named by the "guildId" extra. initData stores that
 * id on the view model and asks it for the apply status, or finishes the activity if the extra is
 * missing. initViews observes applyStatusCode, restyling the two step labels and the divider and
 * swapping the matching fragment into fl_content_fragment. The view model is the only state the
 * steps share, and the binding is built by hand so that a missing child view fails at once.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import app.lantaren.binding.ImageTextBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.view.videoPhotoView.setClickListener
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.agencysign.AgencyAgencySignFragment
import com.lantaren.ui.fragment.agencysign.AgencyAnchorTwoWeeksSignFragment
import com.lantaren.ui.viewmodel.AgencySignCeremonyViewModel
import androidx.viewbinding.ViewBindings

/**
 * 公会入驻流程
 */
@Route(path = "/module_lantaren/activity/agency_sign_ceremony")
class AgencySignCeremonyActivity : BaseActivity<ImageTextBinding>() {

    companion object {
        /**
         * Status 0 selects the first entry of the fragment list in initViews.
         */
        const val defaultStatus = 0  // 默认状态
    }

    private val viewModel by viewModels<AgencySignCeremonyViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): ImageTextBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_agency_sign_ceremony, null, false)
        // 逐个查找必需的子 View，缺失时记录其 ID 用于报错
        var id = R.id.fl_content_fragment
        val flContentFragment: FrameLayout? = ViewBindings.findChildViewById(view, R.id.fl_content_fragment)
        if (flContentFragment != null) {
            id = R.id.iv_back
            val ivBack: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_back)
            if (ivBack != null) {
                id = R.id.line1
                val line1: View? = ViewBindings.findChildViewById(view, R.id.line1)
                if (line1 != null) {
                    id = R.id.ll_status_bar
                    val llStatusBar: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.ll_status_bar)
                    if (llStatusBar != null) {
                        id = R.id.tv_agency_sign
                        val tvAgencySign: TextView? = ViewBindings.findChildViewById(view, R.id.tv_agency_sign)
                        if (tvAgencySign != null) {
                            id = R.id.tv_anchor_sign
                            val tvAnchorSign: TextView? = ViewBindings.findChildViewById(view, R.id.tv_anchor_sign)
                            if (tvAnchorSign != null) {
                                // The root is cast to ConstraintLayout, so the layout's root must
                                // be one; fl_content_fragment only has to exist here, and
                                // initViews reaches it by ID as the fragment container.
                                return ImageTextBinding(view as ConstraintLayout, ivBack, line1, tvAgencySign, tvAnchorSign)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id still names the first missing
        // view, e.g. a missing line1 leaves id as R.id.line1.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        binding.imageView.setClickListener { finish() }
    }

    override fun initData() {
        val guildId = intent?.getStringExtra("guildId")
        if (guildId == null) {
            finish()
            return
        }
        viewModel.agencyId = guildId
        // 先请求一次
        viewModel.getApplyStatus()
    }

    override fun initViews() {
        // The block runs for each emitted status while the activity's lifecycle allows delivery.
        viewModel.applyStatusCode.observe(this) { status ->
            val defaultColor = resources.getColor(R.color.color_voice_b1b1b1)
            val selectColor = resources.getColor(R.color.theme_color)
            // 左边
            binding.subtitleText.also {
                it.setTextColor(selectColor)   // 第一步都是选中样式
                // The first step's icon turns to the finish image once status reaches 1 and
                // otherwise shows the wait image.
                it.setCompoundDrawablesWithIntrinsicBounds(0,
                    if (status >= 1) R.mipmap.lantaren_agency_sign_status_finish
                    else R.mipmap.lantaren_agency_sign_status_wait, 0, 0) // 顶部图标
            }
            // 右边
            binding.titleText.also {
                // At status 0 the second step gets grey text and the step2 icon; at status 1 or
                // more it gets the theme colour and the wait icon.
                it.setTextColor(if (status >= 1) selectColor else defaultColor)
                it.setCompoundDrawablesWithIntrinsicBounds(0,
                    if (status >= 1) R.mipmap.lantaren_agency_sign_status_wait
                    else R.mipmap.lantaren_agency_sign_step2, 0, 0) // 顶部图标
            }
            // 左右间横跳
            binding.divider.isSelected = status >= 1

            // The list index is the status: 0 shows AgencyAnchorTwoWeeksSignFragment and 1 shows
            // AgencyAgencySignFragment.
            val fragmentList = listOf(
                AgencyAnchorTwoWeeksSignFragment::class.java,
                AgencyAgencySignFragment::class.java,
            )
            // For any status outside 0..1, such as 2 or -1, getOrNull leaves the current fragment
            // in place, while the labels above are still restyled.
            fragmentList.getOrNull(status)?.also { fragmentClass ->
                supportFragmentManager.commit {
                    // replace removes the fragment from the previous emission, so repeated
                    // statuses never stack fragments in the container.
                    replace(R.id.fl_content_fragment, fragmentClass, null)
                    setReorderingAllowed(true)
                }
            }
        }
    }

}
