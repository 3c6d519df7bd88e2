/*
 * Shows one agency, passed in the intent as a serialized ApplyAgencyListBean, and lets the user
 * start a join request for it. initViews reads the bean and styles the title bar. initData copies
 * the bean's fields into the views and subscribes to the view model's pre-apply check result and
 * error. onClick sends the agency id to that check or closes the screen. inflateBinding builds the
 * view binding by hand, looking up each required child by id and failing with the name of any
 * missing one.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.lantaren.binding.ConfirmSelectItemBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedImage
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.net.retrofit.bean.ApplyAgencyListBean
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.JoinAgencyViewModel
import com.lantaren.utils.getResourceColor
import app.country.FlagResolver
import androidx.viewbinding.ViewBindings
import ui.tipdialog.BaseTipDialog
import talnebex.VoiceDialogBinding

@Route(path = "/module_lantaren/activity/join_agency")
class JoinAgencyActivity : BaseActivity<ConfirmSelectItemBinding>(), View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Filled only from the "applyAgencyListBean" intent extra, and read later by initData and
     * onClick.
     */
    var applyAgencyListBean: ApplyAgencyListBean? = null
    /**
     * Activity-scoped view model, so its LiveData survives configuration changes along with this
     * screen.
     */
    private val viewModel: JoinAgencyViewModel by viewModels()

    override fun initListeners() {
        binding.confirmSelector.setOnClickListener(this)
        (binding.selectorHolder.ibVoiceBack as ImageButton).setOnClickListener(this)
    }

    override fun initViews() {
        // The safe cast turns an extra of another type into null, which takes the same finish()
        // path as a missing extra.
        applyAgencyListBean =
            intent.getSerializableExtra("applyAgencyListBean") as? ApplyAgencyListBean
        if (applyAgencyListBean == null) {
            finish()
        }
        (binding.selectorHolder.tvVoiceTitle as TextView).setTextColor(getResourceColor(R.color.color_FFFFFF))
        (binding.selectorHolder.ibVoiceBack as ImageButton).setColorFilter(getResourceColor(R.color.color_FFFFFF))
        (binding.selectorHolder.tvVoiceTitle as TextView).setText(getString(R.string.lantaren_text_join_agency))
    }

    override fun initData() {

        binding.leftIcon.loadRoundedImage(
            applyAgencyListBean?.cover,
            14f
        )
        binding.nameMarquee.text = applyAgencyListBean?.name
        binding.descText.text = applyAgencyListBean?.memberNum

        // A null ISO code becomes an empty string before the flag lookup.
        val countryCode = applyAgencyListBean?.iso3Code.orEmpty()
        val flagId = FlagResolver.getFlagId(this, countryCode)
        // Only a positive resource id counts as a found flag. Otherwise the region icon is hidden
        // rather than left showing an earlier image.
        if (flagId > 0) {
            binding.rightIcon.isVisible = true
            binding.rightIcon.loadResourceImageNullable(flagId)
        } else {
            binding.rightIcon.isVisible = false
        }

        viewModel.applyBeforeCheckResult.observe(this, AgencyStatusObserver(this, 3))

        // Any failed check is shown in a one-button dialog carrying the error's message, which may
        // be null.
        viewModel.applyBeforeCheckError.observe(this) {
            val baseTipDialog = BaseTipDialog(this, 1)
            baseTipDialog.setMessage(it?.msg)
            baseTipDialog.setConfirmText(getStringRes(R.string.lantaren_text_confirm))
            baseTipDialog.show()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ConfirmSelectItemBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_join_agency, null, false)
        // id of the child view being looked up; names the missing view if a lookup fails
        var id = R.id.cl_agency_members
        // Each failed lookup leaves run early with id still naming that view, so the exception
        // below can report it. For example, if img_voice_room_apply_item_region is absent, id
        // holds that id when control reaches the throw. The members layout and members icon are
        // looked up only to require that they exist, and their views are not kept.
        run {
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.img_voice_room_apply_agency_item_bg
            val coverImage = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.img_voice_room_apply_item_region
            val regionImage = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.include_join_agency_title
            val titleView = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            val titleBar = VoiceDialogBinding.bind(titleView)
            id = R.id.iv_voice_room_apply_item_members
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.tv_voice_room_apply_agency_item_name
            val nameText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_voice_room_apply_item_user_number
            val userNumberText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_voice_room_join_agency_commit
            val commitButton = ViewBindings.findChildViewById(view, id) as ConfirmSelectorGradientTV? ?: return@run
            // This return exits inflateBinding itself, not just run, so the throw below runs only
            // when a lookup failed.
            return ConfirmSelectItemBinding(
                view as ConstraintLayout,
                coverImage,
                regionImage,
                titleBar,
                nameText,
                userNumberText,
                commitButton
            )
        }
        // Turns the numeric id of the missing view into its resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_voice_room_join_agency_commit -> {
                // Without an agency id the click does nothing.
                applyAgencyListBean?.id?.apply {
                    viewModel.submitApplyBeforeCheck(this)
                }
            }

            R.id.ib_voice_back -> finish()

        }
    }

}
