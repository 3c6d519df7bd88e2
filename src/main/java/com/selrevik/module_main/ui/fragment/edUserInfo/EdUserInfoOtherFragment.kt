/*
 * Shows the signed-in user's profile (nickname, gender, region icon, age and self-introduction
 * with an x/200 counter) from a view model shared with the host activity, and lets the user edit
 * the birthday, nickname and introduction. A click on a field goes through
 * EdUserInfoClickListener, which opens a dialog that is created on first use and then reused. Each
 * confirmed edit sends a UserProfileRequest with only that one field set to upDateUserInfo,
 * calling onEnabledChanged(true) first and passing onEnabledChanged(false) as the final lambda.
 * inflateBinding builds the binding and throws if any required child view is absent.
 */
package com.selrevik.module_main.ui.fragment.edUserInfo

import binding.EdUserInfoOtherBinding
import androidx.viewbinding.ViewBinding as BaseViewBinding
import app.model.UserProfileRequest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadRoundedResourceImage as loadRoundedResourceImageDefault
import com.example.common.view.dialog.BirthdayPickerDialog
import com.example.common.widget.MarqueeTextView
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.dialog.EditNikeDialog
import com.selrevik.module_main.ui.dialog.IntroEditDialog
import com.selrevik.module_main.ui.viewmodel.EdUserInfoViewModel
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseTipDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Locale
import androidx.viewbinding.ViewBindings

class EdUserInfoOtherFragment : BaseFragment<BaseViewBinding>() {
    /**
     * Scoped to the activity, so this fragment reads and updates the same userInfo as other
     * fragments of that activity.
     */
    val viewModel: EdUserInfoViewModel by activityViewModels()
    /**
     * Created on the first nickname edit and reused afterwards, so its callback is set only once.
     */
    var nikeDialog: EditNikeDialog? = null
    var introDialog: IntroEditDialog? = null
    override fun initViews() {

    }

    /**
     * Each view gets its own index, which EdUserInfoClickListener maps to an action: 0 birthday, 1
     * nickname, 2 gender, 3 country, 4 introduction; 2 and 3 currently do nothing.
     */
    override fun initListeners() {
        //生日
        (binding as EdUserInfoOtherBinding).timeText.setOnClickListener(EdUserInfoClickListener(this, 0))
        //昵称
        (binding as EdUserInfoOtherBinding).marqueeText.setOnClickListener(EdUserInfoClickListener(this, 1))
        //性别
        (binding as EdUserInfoOtherBinding).subtitleText.setOnClickListener(EdUserInfoClickListener(this, 2))
        //国家
        (binding as EdUserInfoOtherBinding).countText.setOnClickListener(EdUserInfoClickListener(this, 3))
        //自我介绍
        (binding as EdUserInfoOtherBinding).statusText.setOnClickListener(EdUserInfoClickListener(this, 4))
    }


    override fun loadData() {
        // Runs on every userInfo change. With a null value the nickname, age and intro are cleared
        // and gender shows Female, since only "M" selects Male.
        viewModel.userInfo.observe(this) {
            (binding as EdUserInfoOtherBinding).marqueeText.text = it?.getNickname()
            (binding as EdUserInfoOtherBinding).priceText.text =
                if (it?.getGender() == "M") resources.getText(R.string.text_Male)
                else resources.getText(R.string.text_Female)
            val fragmentActivity = activity
            // The region icon needs an attached activity and a non-null user; otherwise the
            // previous image stays.
            if (fragmentActivity != null && it != null) {
                val icon = it.getRegionRectangleIcon(fragmentActivity)
                (binding as EdUserInfoOtherBinding).icon.loadRoundedResourceImageDefault(icon, 4f)
            }
            (binding as EdUserInfoOtherBinding).titleText.text = it?.age
            (binding as EdUserInfoOtherBinding).statusText.text = it?.getIntro()
            // An intro of "Hello" gives "5/200", and a missing intro gives "0/200". The text is
            // interpolated before format and has no specifiers, so format returns it as is.
            val len = it?.getIntro()?.length ?: 0
            (binding as EdUserInfoOtherBinding).actionText.text = String.format(Locale.CHINA,"$len/200")
        }
    }

    fun showEditNikeDialog() {
        if (nikeDialog == null){
            nikeDialog = EditNikeDialog(requireContext())
            // The dialog passes the confirmed nickname here.
            nikeDialog?.callback = NikeEditCallback {
                onEnabledChanged(true)
                val request = UserProfileRequest(
                    nickname = it
                )
                // Among error codes, only 101039 gets a tip dialog with the returned message and
                // an OK button; others are ignored here.
                viewModel.upDateUserInfo(request,{ code, msg ->
                    if (code ==  101039){
                        val tipDialog = BaseTipDialog(requireActivity(), 1)
                        tipDialog.setMessage(msg)
                        tipDialog.setConfirmText(getStringRes(R.string.text_ok))
                        tipDialog.show()
                    }
                }) {
                    onEnabledChanged(false)
                }
            }
        }
         nikeDialog?.show()
    }

    /** Receives the nickname confirmed in EditNikeDialog. */
    fun interface NikeEditCallback {
        fun nikeChange(nickname: String)
    }

    /** Receives the intro confirmed in IntroEditDialog. */
    fun interface Listener {
        fun onConfirm(intro: String)
    }

    /**
     * 选择年龄
     */
    var agePickerDialog: BirthdayPickerDialog? = null
    /**
     * 选择日期的监听器
     */
    class BirthdayPickerListener(private val fragment: EdUserInfoOtherFragment) : BirthdayPickerDialog.OnDateSelectedListener {
        /**
         * The date is kept on the fragment so the next opening of the picker starts on it. For
         * example 2001, 3, 7 becomes "2001-03-07", and 2001, 11, 25 becomes "2001-11-25".
         */
        override fun onDateSelected(year: Int, month: Int, day: Int) {
            fragment.year = year
            fragment.month = month
            fragment.day = day
            // The builder is shared across selections, so without clearing each new date would be
            // appended to the old one.
            fragment.birthdayBuilder.clear()
            // 拼接成 年-月-日，月和日不足两位时补 0
            var start = if (month < 10) "-0$month" else "-$month"
            var end = if (day < 10) "-0$day" else "-$day"
            fragment.birthdayBuilder.append(year.toString())
                .append(start)
                .append(end)

            fragment.onEnabledChanged(true)
            val request = UserProfileRequest(
                birthDate = fragment.birthdayBuilder.toString()
            )
            // Any error message from the update is shown as a toast.
            fragment.viewModel.upDateUserInfo(request,{
                _,msg  ->
                AppHelpers.showToast(msg)
            }){
                fragment.onEnabledChanged(false)
            }
        }
    }
    /**
     * 年
     */
    var year = 0

    /**
     * 月
     */
    var month = 0

    /**
     * 日
     */
    var day = 0

    /**
     * Reused for every birthday selection; holds the last date sent.
     */
    val birthdayBuilder = StringBuilder()

    fun showEditIntroDialog(){
        if (introDialog == null){
            introDialog = IntroEditDialog(requireContext())
            // Set only when the dialog is first built; the dialog passes the confirmed intro here.
            introDialog!!.listener = Listener {
                onEnabledChanged(true)
                val request = UserProfileRequest(
                    intro = it
                )
                viewModel.upDateUserInfo(request,{
                    _,msg -> AppHelpers.showToast(msg)
                }){
                    onEnabledChanged(false)
                }
            }
        }
        // Refreshed on every show from the current userInfo, so edits typed but not confirmed
        // earlier are replaced.
        introDialog?.let {
            val intro = viewModel.userInfo.value?.getIntro()
            it.binding.inputField.setText(intro ?:"")
            // Puts the cursor after the existing text.
            it.binding.inputField.setSelection(it.binding.inputField.text?.length?: 0 )
            val len = intro?.length ?: 0
            it.binding.counterText.text = String.format(Locale.CHINA,"$len/200")
            // An empty or missing intro starts with confirm disabled.
            it.binding.confirmButton.isEnabled =  !intro.isNullOrEmpty()
        }

        introDialog?.show()
    }


    inner class EdUserInfoClickListener(private val fragment: EdUserInfoOtherFragment, private val index: Int) : View.OnClickListener {
        override fun onClick(view: View) {

            when(index){
                //修改生日
                0->{
                    if (fragment.agePickerDialog == null) {
                        fragment.agePickerDialog = BirthdayPickerDialog(
                            fragment.context ?: return
                        )
                        fragment.agePickerDialog?.listener = BirthdayPickerListener(fragment)
                    }

                    // A year of 0 means no date was picked in this fragment yet, so the picker
                    // keeps its own defaults.
                    if (fragment.year != 0) {
                        // 设置之前已选的生日日期
                        fragment.agePickerDialog?.run {
                            selectedYear = fragment.year
                            selectedMonth = fragment.month
                            selectedDay = fragment.day
                        }
                    }

                    fragment.agePickerDialog?.show()
                }
                //昵称
                1->{
                    //修改昵称
                    fragment.showEditNikeDialog()
                }
                //性别
                2->{
                }
                //国家
                3->{
                }
                //自我介绍
                4->{
                    // Opens the introduction editor, preloaded with the current intro.
                    fragment.showEditIntroDialog()
                }
            }
        }
    }


    override fun inflateBinding(inflater: LayoutInflater): BaseViewBinding {
        // Inflated without a parent; the root is later cast to ConstraintLayout.
        val view = inflater.inflate(R.layout.module_mine_fragment_ed_user_info_other, null, false)
        // missingId is updated before each lookup, so when a view is absent the run block exits
        // and the error names exactly that ID.
        var missingId = R.id.cl_info_head
        run {
            // Views checked only for null are required but not passed to the binding.
            if (ViewBindings.findChildViewById(view, R.id.cl_info_head) as ConstraintLayout? == null) return@run
            missingId = R.id.iv_ed_user_info_other_country
            val countryIcon = ViewBindings.findChildViewById(view, R.id.iv_ed_user_info_other_country) as ImageView? ?: return@run
            missingId = R.id.iv_right_arrow_name
            if (ViewBindings.findChildViewById(view, R.id.iv_right_arrow_name) as ImageView? == null) return@run
            missingId = R.id.tv_ed_user_info_other_age
            val ageText = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_age) as TextView? ?: return@run
            missingId = R.id.tv_ed_user_info_other_age_tip
            val ageTip = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_age_tip) as TextView? ?: return@run
            missingId = R.id.tv_ed_user_info_other_country_tip
            if (ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_country_tip) as TextView? == null) return@run
            missingId = R.id.tv_ed_user_info_other_gender
            val genderText = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_gender) as TextView? ?: return@run
            missingId = R.id.tv_ed_user_info_other_gender_tip
            if (ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_gender_tip) as TextView? == null) return@run
            missingId = R.id.tv_ed_user_info_other_nike
            val nikeText = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_nike) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_ed_user_info_other_nike_tip
            val nikeTip = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_nike_tip) as TextView? ?: return@run
            missingId = R.id.tv_ed_user_info_other_self
            val selfText = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_self) as TextView? ?: return@run
            missingId = R.id.tv_ed_user_info_other_self_tip
            val selfTip = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_other_self_tip) as TextView? ?: return@run
            missingId = R.id.tv_intro_num
            val introNumText = ViewBindings.findChildViewById(view, R.id.tv_intro_num) as TextView? ?: return@run
            missingId = R.id.v_about_me_bg
            if (ViewBindings.findChildViewById(view, R.id.v_about_me_bg) as ConstraintLayout? == null) return@run
            // Returns from inflateBinding itself, skipping the throw below, only after every
            // lookup succeeded.
            return EdUserInfoOtherBinding(
                view as ConstraintLayout, countryIcon, ageText, ageTip, genderText,
                nikeText, nikeTip, selfText, selfTip, introNumText
            )
        }
        // Converts the ID to its resource name so the exception says which view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
