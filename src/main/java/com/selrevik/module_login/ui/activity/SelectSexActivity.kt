/*
 * Profile-completion screen where the user sets nickname, avatar, gender and birthday over a
 * looping background video and blurred panels. createBinding builds the view binding by hand, and
 * initViews fills the binding with defaults from the intent and the stored config. Clicks are
 * routed by view id: the avatar opens a picture picker, the birthday opens a date dialog, and Next
 * passes the form to the presenter. The presenter answers through loginIm, onLoginError and
 * onPicturesSelected. Leaving by back press, or destroying the screen while keepLogin is false,
 * wipes the stored login tokens and user data.
 */
package com.selrevik.module_login.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.BlurHelper
import com.example.common.utils.SystemConfigManager
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.pictureSelector.PictureSelectorUtils
import com.example.common.view.dialog.AuthenticationDialog
import com.example.common.view.dialog.BirthdayPickerDialog
import com.example.common.view.web.PickResultCallback
import com.example.common.widget.BlurView2
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.example.common.widget.vap.VapAnimView
import com.example.module_net.http.RetrofitManager
import com.example.module_net.response.UserBean
import com.example.module_net.response.WelcomeSplashBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.tencent.qgame.animplayer.util.ScaleType
import com.lantaren.ui.dialog.RadioCheckedListener as RadioCheckListener
import com.selrevik.module_login.present.SelectSexPresent
import contract.SelectSexView
import ui.binding.FormBinding
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import login.handler.LoginHandler
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import app.device.DeviceInfo2
import app.device.PreferenceStore
import ui.tipdialog.BaseTipDialog
import androidx.viewbinding.ViewBindings
import java.util.WeakHashMap

@Route(path = "/module_login/activity/selectSex")
class SelectSexActivity : BaseUIActivity<SelectSexPresent, FormBinding>(), View.OnClickListener, SelectSexView {
    //女  F  男  M
    var gender = "M"

    var birthdayDialog: BirthdayPickerDialog? = null
    /**
     * The year, month and day start at INITIAL_VALUE (0) and change only when a date is picked in
     * the dialog. Until then the dialog receives 0 for each one, even though the label shows a
     * preset date.
     */
    var selectedYear = INITIAL_VALUE
    var selectedMonth = INITIAL_VALUE
    var selectedDay = INITIAL_VALUE
    /**
     * Reused for every picked date and cleared before each rebuild of the label text.
     */
    val dateBuilder = StringBuilder()

    /**
     * Filled from the intent's "avatar" extra. It is emptied once a local picture is picked, so
     * avatarPath then describes the avatar alone.
     */
    var avatarUrl: String = ""
    var avatarPath: String = ""
    /**
     * While false, onDestroy clears the stored tokens, the user data and the network login token.
     */
    var keepLogin = false

    override fun createPresenter(): SelectSexPresent {
        return SelectSexPresent(this)
    }

    /**
     * Inflates the layout with no parent and looks up each required view by id, in a fixed order.
     * id is set before each lookup, so the first missing view stops the run block early and its
     * resource name goes into the exception. Some views are looked up only to prove they exist and
     * are not passed to FormBinding.
     */
    override fun createBinding(): FormBinding {
        val view = layoutInflater.inflate(R.layout.module_login_activity_selec_sex, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btNext
        run {
            val btNext = ViewBindings.findChildViewById(view, R.id.btNext) as ConfirmSelectorGradientTV? ?: return@run
            id = R.id.bvBirth
            ViewBindings.findChildViewById(view, R.id.bvBirth) as LinearLayout? ?: return@run
            id = R.id.bv_birthday
            val bvBirthday = ViewBindings.findChildViewById(view, R.id.bv_birthday) as BlurView2? ?: return@run
            id = R.id.bv_man
            val bvMan = ViewBindings.findChildViewById(view, R.id.bv_man) as BlurView2? ?: return@run
            id = R.id.bv_nickname
            val bvNickname = ViewBindings.findChildViewById(view, R.id.bv_nickname) as BlurView2? ?: return@run
            id = R.id.bv_woman
            val bvWoman = ViewBindings.findChildViewById(view, R.id.bv_woman) as BlurView2? ?: return@run
            id = R.id.edNike
            val edNike = ViewBindings.findChildViewById(view, R.id.edNike) as EditText? ?: return@run
            id = R.id.icon_fill_info_avatar
            ViewBindings.findChildViewById(view, R.id.icon_fill_info_avatar) as ImageView? ?: return@run
            id = R.id.imgAvatar
            val imgAvatar = ViewBindings.findChildViewById(view, R.id.imgAvatar) as ImageView? ?: return@run
            id = R.id.iv_password_back
            val ivPasswordBack = ViewBindings.findChildViewById(view, R.id.iv_password_back) as ImageView? ?: return@run
            id = R.id.ll_sex_man
            ViewBindings.findChildViewById(view, R.id.ll_sex_man) as LinearLayout? ?: return@run
            id = R.id.ll_women
            ViewBindings.findChildViewById(view, R.id.ll_women) as LinearLayout? ?: return@run
            id = R.id.rbMan
            val rbMan = ViewBindings.findChildViewById(view, R.id.rbMan) as RadioButton? ?: return@run
            id = R.id.rbWoman
            val rbWoman = ViewBindings.findChildViewById(view, R.id.rbWoman) as RadioButton? ?: return@run
            id = R.id.rgSelectSex
            val rgSelectSex = ViewBindings.findChildViewById(view, R.id.rgSelectSex) as RadioGroup? ?: return@run
            id = R.id.tvBirth
            val tvBirth = ViewBindings.findChildViewById(view, R.id.tvBirth) as TextView? ?: return@run
            id = R.id.tv_complete_information_title
            ViewBindings.findChildViewById(view, R.id.tv_complete_information_title) as TextView? ?: return@run
            id = R.id.video
            val video = ViewBindings.findChildViewById(view, R.id.video) as VapAnimView? ?: return@run
            // This return leaves createBinding itself, not just the run block, so the throw below
            // runs only when a lookup failed.
            return FormBinding(
                view as ConstraintLayout,
                btNext, bvBirthday, bvMan, bvNickname, bvWoman, edNike,
                imgAvatar, ivPasswordBack, rbMan, rbWoman, rgSelectSex,
                tvBirth, video
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("ResourceAsColor")
    override fun initViews() {
        binding.vapAnim.setScaleType(ScaleType.CENTER_CROP)
        // Int.MAX_VALUE as the loop count keeps the asset video repeating for as long as the
        // screen is open.
        binding.vapAnim.setLoop(Int.MAX_VALUE)

        binding.vapAnim.playFromAssets("login_video.mp4")

        val hitName = intent.getStringExtra("hitName")
        intent.getStringExtra("avatar")?.let {
            avatarUrl = it
        }

        // A null or empty hitName falls back to "User" plus the user id. For id 123 this gives
        // "User123", and it gives "Usernull" if no user bean is stored.
        if (TextUtils.isEmpty(hitName)) {
            binding.input.setText("User${UserBean.getUserBean()?.getId()}")
        } else {
            binding.input.setText(hitName)
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            loadDefaultCircleImage(binding.imageFirst, avatarUrl)
        } else {
            // Without an avatar URL, the avatar comes from the in-memory welcome splash config or,
            // failing that, the copy cached under "SystemConfigAvatar". Its maleAvatar is used
            // either way.
            val welcome = SystemConfigManager.welcomeSplash
                ?: PreferenceStore.get(WelcomeSplashBean::class.java, "SystemConfigAvatar")
            loadDefaultCircleImage(binding.imageFirst, welcome?.maleAvatar)
        }

        binding.radioFirst.isSelected = false
        binding.radioSecond.isSelected = true

        binding.label.text = "1995-01-01"

        // All four views share this activity's onClick, which tells them apart by view id.
        binding.imageFirst.setOnClickListener(this)
        binding.label.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.imageSecond.setOnClickListener(this)

        binding.radioGroup.setOnCheckedChangeListener(
            RadioCheckListener(
                this,
                3
            )
        )

        // A back press clears the same session keys that onDestroy clears, then finishes the
        // screen. onDestroy repeats the clearing while keepLogin is false.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                PreferenceStore.remove("login_user_im_token")
                PreferenceStore.remove("login_user_im_name")
                PreferenceStore.remove("login_user_token")
                UserBean.clearAll()
                RetrofitManager.loginToken = ""
                AuthenticationDialog.authenticationStatus = null
                finish()
            }
        })

        // The content view is the blur source for all four panels, each with radius 25.
        window?.decorView?.let { decorView ->
            val contentView: View = decorView.findViewById(android.R.id.content)
            val rootView = contentView as ViewGroup
            BlurHelper.setupBlur(binding.blurLeft, rootView, 25f)
            BlurHelper.setupBlur(binding.blurBottom, rootView, 25f)
            BlurHelper.setupBlur(binding.blurRight, rootView, 25f)
            BlurHelper.setupBlur(binding.blurTop, rootView, 25f)
        }
    }

    override fun loginIm(loginInfo: LoginInfo) {
        val extension = WeakHashMap<String, String?>()
        extension["id"] = UserBean.getUserBean()?.getId().toString()
        extension["name"] = binding.input.text.toString()
        extension["gender"] = gender
        extension["region"] = UserBean.getUserBean()?.getRegion()
        extension["channel"] = DeviceInfo2.channelName

        // Only loginInfo is sent to the messaging login. The outcome goes to a LoginHandler built
        // from 5, the same loginInfo and this activity.
        NIMClient.getService(AuthService::class.java)
            .login(loginInfo)
            .setCallback(LoginHandler(5, loginInfo, this))
    }

    override fun onLoginError(code: Int, errorMessage: String) {
        // Only code 101039 shows a dialog with the server's message and an OK button; any other
        // code is ignored here.
        when (code) {
            101039 -> {
                var baseTipDialog = BaseTipDialog(
                    this,
                    1
                )

                baseTipDialog.setMessage(errorMessage)
                baseTipDialog.setConfirmText(R.string.text_ok.getStringRes())
                baseTipDialog.show()
            }
        }
    }

    var selectedMedia: ChatReportPicture? = null

    override fun onPicturesSelected(result: ArrayList<*>) {
        // Only the first picked item is used. An empty result, or a null first item, leaves the
        // avatar unchanged.
        val media = result.firstOrNull() as ChatReportPicture? ?: return
        selectedMedia = media
        val gif = MediaTypes.isGif(media.mimeType)
        avatarUrl = ""
        // compressedPath is used only for a non-GIF item marked isCompressed; every other case uses
        // realPath.
        avatarPath = if (media.isCompressed) {
            if (gif) media.realPath else media.compressedPath
        } else {
            media.realPath
        }
        // The avatar view shows the local file at once, cropped to a circle.
        binding.imageFirst.loadCircleCropImage(avatarPath)
    }

    override fun onClick(clickToken: View) {
        val imageId = clickToken.id
        when {
            // These ids are matched against whichever view was clicked, since the four click
            // listeners set in initViews all lead here.
            imageId == R.id.iv_password_back -> {
                finish()
            }

            imageId == R.id.imgAvatar -> {
                val present = getPresent()
                // The pick result goes to a PickResultCallback built from the presenter and 3.
                PictureSelectorUtils.openImage(
                    this,
                    1,
                    false,
                    false,
                    1,
                    null,
                    true,
                    100,
                    PickResultCallback(
                        present,
                        3
                    )
                )
            }

            imageId == R.id.tvBirth -> {
                // The dialog and its listener are made once and reused, so the last picked date
                // survives later opens.
                if (birthdayDialog == null) {
                    birthdayDialog = BirthdayPickerDialog(this)
                    birthdayDialog?.listener = object : BirthdayPickerDialog.OnDateSelectedListener {
                        override fun onDateSelected(year: Int, month: Int, day: Int) {
                            selectedYear = year
                            selectedMonth = month
                            selectedDay = day
                            dateBuilder.clear()
                            // Month and day are zero-padded to two digits. Year 1995, month 3, day
                            // 7 gives "1995-03-07", and month 12, day 25 gives "1995-12-25".
                            val monthStr = if (month < 10) "-0$month" else "-$month"
                            val dayStr = if (day < 10) "-0$day" else "-$day"
                            dateBuilder.append(year.toString())
                            dateBuilder.append(monthStr)
                            dateBuilder.append(dayStr)
                            binding.label.text = dateBuilder
                        }
                    }
                }

                // Each open preloads the dialog with the last picked values, or 0 for each before
                // the first pick.
                val dialog = birthdayDialog!!
                dialog.year = selectedYear
                dialog.month = selectedMonth
                dialog.day = selectedDay
                birthdayDialog!!.show()
            }

            imageId == R.id.btNext -> {
                val present = getPresent()
                // The presenter gets the nickname EditText itself, the label's current date text
                // and the gender code.
                present.fillUserInfo(binding.input, binding.label.text.toString(), gender)
            }
        }
    }

    /**
     * super.onDestroy runs first; the session is then cleared unless keepLogin is set.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (!keepLogin) {
            PreferenceStore.remove("login_user_im_token")
            PreferenceStore.remove("login_user_im_name")
            PreferenceStore.remove("login_user_token")
            UserBean.clearAll()
            RetrofitManager.loginToken = ""
            AuthenticationDialog.authenticationStatus = null
        }
        // Any exception from stopping the animation, or from clearing its listener, is caught and
        // ignored, so teardown always reaches the end.
        try {
            binding.vapAnim.stopPlay()
        } catch (e: Exception) {
        }

        try {
            binding.vapAnim.setAnimListener(null)
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

}
