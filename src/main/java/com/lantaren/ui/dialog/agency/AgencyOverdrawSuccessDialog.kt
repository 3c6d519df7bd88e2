/*
 * Shows a centered result dialog after an overdraw, with the user's profile from
 * UserBean.UserCacheAccessor and an amount string read from the fragment arguments under
 * "key_over_draw". The binding is built by hand from the inflated layout, bindData fills it and
 * wires a single close action, and the window width is fixed once the activity is created. Nothing
 * is loaded or sent from here.
 */
package com.lantaren.ui.dialog.agency

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.UserIdView
import com.example.module_net.response.UserBean
import app.lantaren.binding.UserInfoBinding
import androidx.viewbinding.ViewBindings

class AgencyOverdrawSuccessDialog :
    BaseDialogFragment<UserInfoBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * id always holds the view being looked up, so the error names the first missing one. The
     * money-success and title views must be present but are left out of the binding.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater, group: ViewGroup?): UserInfoBinding {
        val view = layoutInflater.inflate(R.layout.voice_room_dialog_agency_overdraw_success, group, false)
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.iv_agency_overdraw_avatar
        val avatar = ViewBindings.findChildViewById(view, R.id.iv_agency_overdraw_avatar) as ImageView?
        if (avatar != null) {
            id = R.id.tv_agency_overdraw_gold
            val gold = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_gold) as TextView?
            if (gold != null) {
                id = R.id.tv_agency_overdraw_id
                val userId = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_id) as UserIdView?
                if (userId != null) {
                    id = R.id.tv_agency_overdraw_money_success
                    if (ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_money_success) as TextView? != null) {
                        id = R.id.tv_agency_overdraw_name
                        val name = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_name) as MarqueeTextView?
                        if (name != null) {
                            id = R.id.tv_agency_overdraw_success_ok
                            val ok = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_success_ok) as TextView?
                            if (ok != null) {
                                id = R.id.tv_agency_overdraw_title
                                if (ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_title) as TextView? != null) {
                                    return UserInfoBinding(view as ConstraintLayout, avatar, gold, userId, name, ok)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Set only in bindData; it stays null if no arguments were set or the key is absent.
     */
    private var overDrawValue: String? = null

    override fun bindData() {
        // The amount must be put in the arguments as a String under this key before the dialog is
        // shown, since nothing else sets it.
        overDrawValue = arguments?.getString("key_over_draw")
        val userCache = UserBean.UserCacheAccessor
        val userBean = userCache.getUserBean()
        binding.marqueeNick.text = userBean?.getNickname()
        binding.avatar.loadCircleImageWithDefault(userBean?.getAvatar())
        binding.userId.setUserId(
            UserIdView.UserIdBean(
                isCute = userBean?.getBeautyIdFlag(),
                userId = userBean?.getId(),
                cuteId = userBean?.getCuteId()
            )
        )
        // Tapping tagText closes the dialog, and no result is passed back to any caller.
        binding.tagText.setOnClickListener {
            dismiss()
        }
        // Shown exactly as given, with no formatting; a null value leaves the view with empty
        // text.
        binding.nameText.text = overDrawValue
    }

    override fun isCancelableOnTouchOutside(): Boolean? {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Same sizing as the overdraw dialog: screen width minus 80 dp, with height wrapping the
        // content.
        dialog?.window?.setLayout(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(80f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
