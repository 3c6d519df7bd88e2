/*
 * Shows a centered dialog with the user's profile and current balance, where an amount is typed in
 * to request an overdraw. The view binding is built by hand from the inflated layout. bindData
 * then fills the profile views from UserBean.UserCacheAccessor, asks the activity-scoped view
 * model to load a brief, and observes it for the balance text. The confirm view starts disabled,
 * and a text watcher turns it on whenever the input is non-empty. Tapping it shows a loading
 * dialog and passes the raw input to applyOverdraw, and the Boolean callback decides whether this
 * dialog closes.
 */
package com.lantaren.ui.dialog.agency

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels

import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.UserIdView
import com.example.module_net.response.UserBean
import com.lantaren.ui.viewmodel.agency.AgencyOverdrawViewModel
import databinding.OverdrawBinding
import inputfilter.DecimalDigitsInputFilter
import androidx.viewbinding.ViewBindings

class AgencyOverdrawDialog(overDrawListener: OverDrawListener? = null) : BaseDialogFragment<OverdrawBinding>() {

    /**
     * Scoped to the host activity, so this instance and its currentBrief data are shared with
     * other fragments of that activity rather than created per dialog.
     */
    val viewModel: AgencyOverdrawViewModel by activityViewModels()

    /**
     * Created only on first use, when confirm is tapped.
     */
    val loadingDialog by lazy { BaseLoadingDialog() }

    /**
     * Before each lookup its id is stored in id, so when a lookup returns null the nested checks
     * fall through and the thrown message names that exact view. The money tip and title views
     * must exist but are not passed to the binding, and the root cast requires the layout's top
     * view to be a ConstraintLayout.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater, group: ViewGroup?): OverdrawBinding {
        val view = layoutInflater.inflate(R.layout.voice_room_dialog_agency_overdraw, group, false)
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.ed_agency_overdraw_money
        val input = ViewBindings.findChildViewById(view, R.id.ed_agency_overdraw_money) as EditText?
        if (input != null) {
            id = R.id.iv_agency_overdraw_avatar
            val avatar = ViewBindings.findChildViewById(view, R.id.iv_agency_overdraw_avatar) as ImageView?
            if (avatar != null) {
                id = R.id.tv_agency_overdraw_all
                val all = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_all) as TextView?
                if (all != null) {
                    id = R.id.tv_agency_overdraw_cancel
                    val cancel = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_cancel) as TextView?
                    if (cancel != null) {
                        id = R.id.tv_agency_overdraw_confirm
                        val confirm = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_confirm) as TextView?
                        if (confirm != null) {
                            id = R.id.tv_agency_overdraw_gold
                            val gold = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_gold) as TextView?
                            if (gold != null) {
                                id = R.id.tv_agency_overdraw_id
                                val userId = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_id) as UserIdView?
                                if (userId != null) {
                                    id = R.id.tv_agency_overdraw_money
                                    val money = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_money) as TextView?
                                    if (money != null) {
                                        id = R.id.tv_agency_overdraw_money_tip
                                        if (ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_money_tip) as TextView? != null) {
                                            id = R.id.tv_agency_overdraw_name
                                            val name = ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_name) as MarqueeTextView?
                                            if (name != null) {
                                                id = R.id.tv_agency_overdraw_title
                                                if (ViewBindings.findChildViewById(view, R.id.tv_agency_overdraw_title) as TextView? != null) {
                                                    return OverdrawBinding(
                                                        view as ConstraintLayout, input, avatar, all,
                                                        cancel, confirm, gold, userId, money, name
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
        // Reached only when a lookup failed; getResourceName turns the stored int id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {
        // Only starts the load; the balance text is written later by the observer below.
        viewModel.getCurrentBrief()
        val userCache = UserBean.UserCacheAccessor
        val userBean = userCache.getUserBean()
        // Every profile field is read with safe calls, so with no cached user these views receive
        // nulls instead of throwing.
        binding.nickname.text = userBean?.getNickname()
        binding.avatar.loadCircleImageWithDefault(userBean?.getAvatar())
        binding.userIdView.setUserId(
            UserIdView.UserIdBean(
                isCute = userBean?.getBeautyIdFlag(),
                userId = userBean?.getId(),
                cuteId = userBean?.getCuteId()
            )
        )
        // Assigning a new array replaces any filters the EditText already had, so this becomes its
        // only filter.
        binding.input.filters =
            arrayOf(DecimalDigitsInputFilter(10, 2))
        // Starts disabled and stays so until the watcher below sees text, so an empty amount can't
        // be submitted through this view.
        binding.count.isEnabled = false

        // Bound to this fragment as lifecycle owner; null values are skipped, so an earlier
        // balance text stays in place.
        viewModel.currentBrief.observe(this) {
            if (it != null) {
                binding.status.text = String.format(
                    getStringRes(R.string.lantaren_text_salary_balance_tip),
                    it.balance
                )
            }
        }

        binding.count.setOnClickListener {
            // The amount is passed as the raw input string and is not parsed here. The loading
            // dialog shows before the request and is dismissed for both outcomes of the callback;
            // a success also closes this dialog.
            loadingDialog.show(parentFragmentManager)
            // On a false result only the loading dialog goes away, and the typed amount is left in
            // the field for another try.
            viewModel.applyOverdraw(binding.input.text.toString()) {
                // Dismissing with state loss allowed lets the callback close both dialogs even if
                // it arrives after state has been saved.
                loadingDialog.dismissAllowingStateLoss()
                if (it) {
                    dismissAllowingStateLoss()
                }
            }
        }
        // Both subtitle and title close the dialog without sending anything.
        binding.subtitle.setOnClickListener {
            dismiss()
        }
        binding.title.setOnClickListener {
            dismiss()
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Enabled state tracks length only: typing "5" enables it and deleting back to ""
                // disables it again; the same check sets subtitle's selected state.
                binding.count.isEnabled = !s.isNullOrEmpty()
                binding.subtitle.isSelected = !s.isNullOrEmpty()
            }
        })
    }

    /**
     * Hands false to the base dialog class for its outside-touch setting.
     */
    override fun isCancelableOnTouchOutside(): Boolean? {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Width is screen width minus 80 dp, so on a 1080 px screen where dpToPx(80f) gives 240
        // the window is 840 px wide, with height following content. Nothing happens if there is no
        // dialog or window.
        dialog?.window?.setLayout(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(80f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    interface OverDrawListener
}
