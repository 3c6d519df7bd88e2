/*
 * Shows the account security screen: whether a password is set, the phone number, the email and
 * the linked Google account, and lets the user change each one. createBinding inflates the layout
 * and checks its child views, initViews fills the fields from the cached UserBean, and each
 * onResume asks AccountSecurityPresent to reload bind info, phone and email. The presenter answers
 * through showBoundAccount, showPhone, showEmail and onGoogleBindSuccess. Taps go to onClick,
 * which opens dialogs, starts Google sign-in, routes to the password screen or shows the log-out
 * dialog. The Google tap is ignored until showBoundAccount has stored boundAccount, so binding
 * needs a completed bind info load first.
 */
package com.selrevik.module_main.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.ColorUtils
import com.example.module_net.response.UserBean
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.AccountSecurityPresent
import com.selrevik.module_main.ui.dialog.EditEmailDialog
import com.selrevik.module_main.ui.dialog.EditPhoneDialog
import com.selrevik.module_main.ui.dialog.LogOutDialog
import contract.AccountSecurityView
import app.binding.TitleBarBinding
import app.binding2.MenuListBinding
import app.model2.BindInfoResponse
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

/**
 * Registered with ARouter under this path, so other modules can open the screen by path without
 * referring to the class.
 */
@Route(path = "/module_mine/activity/accountSecurity")
class AccountSecurityActivity : BaseUIActivity<AccountSecurityPresent, MenuListBinding>(),
    AccountSecurityView,
    View.OnClickListener {

    /**
     * Kept so showPhone can close the dialog once the presenter reports the saved number; each
     * phone tap creates a new dialog and replaces this reference.
     */
    private var phoneDialog: EditPhoneDialog? = null
    /**
     * Created on the first email tap and reused on later taps, unlike the phone dialog.
     */
    private var emailDialog: EditEmailDialog? = null

    /**
     * Set only by showBoundAccount; while it is still null, the Google tap in onClick does
     * nothing.
     */
    private var boundAccount: BindInfoResponse? = null
    /**
     * Passed to startActivityForResult and matched in onActivityResult to pick out the Google
     * sign-in result.
     */
    private val googleSignInRequestCode = 10001

    /**
     * The do-while(false) is a block that break can leave; missingId is updated before each
     * lookup, so a break reports the view that failed. If tvGoogleName is absent, missingId is
     * R.id.tvGoogleName at the break and the exception names it. The image views and tvLogOutName
     * are only checked for presence, not passed to the binding.
     */
    override fun createBinding(): MenuListBinding {
        val view = layoutInflater.inflate(R.layout.module_mine_activity_account_security, null, false)
        // Bind every required child view; the first one missing is reported by its id
        var missingId = R.id.imgAccountTip
        bind@ do {
            if (ViewBindings.findChildViewById(view, R.id.imgAccountTip) as ImageView? == null) break@bind
            missingId = R.id.img_email_tip
            if (ViewBindings.findChildViewById(view, R.id.img_email_tip) as ImageView? == null) break@bind
            missingId = R.id.imgGoogleTip
            if (ViewBindings.findChildViewById(view, R.id.imgGoogleTip) as ImageView? == null) break@bind
            missingId = R.id.imgLogOutTip
            if (ViewBindings.findChildViewById(view, R.id.imgLogOutTip) as ImageView? == null) break@bind
            missingId = R.id.img_tel_tip
            if (ViewBindings.findChildViewById(view, R.id.img_tel_tip) as ImageView? == null) break@bind
            missingId = R.id.includedAccountSecurityTitle
            val titleView = ViewBindings.findChildViewById(view, R.id.includedAccountSecurityTitle) as View? ?: break@bind
            val titleBar = TitleBarBinding.bind(titleView)
            missingId = R.id.tvAccountName
            val accountName = ViewBindings.findChildViewById(view, R.id.tvAccountName) as TextView? ?: break@bind
            missingId = R.id.tvAccountTip
            val accountTip = ViewBindings.findChildViewById(view, R.id.tvAccountTip) as TextView? ?: break@bind
            missingId = R.id.tv_email
            val email = ViewBindings.findChildViewById(view, R.id.tv_email) as TextView? ?: break@bind
            missingId = R.id.tv_email_tip
            val emailTip = ViewBindings.findChildViewById(view, R.id.tv_email_tip) as TextView? ?: break@bind
            missingId = R.id.tvGoogleName
            val googleName = ViewBindings.findChildViewById(view, R.id.tvGoogleName) as TextView? ?: break@bind
            missingId = R.id.tvGoogleTip
            val googleTip = ViewBindings.findChildViewById(view, R.id.tvGoogleTip) as TextView? ?: break@bind
            missingId = R.id.tvLogOutName
            if (ViewBindings.findChildViewById(view, R.id.tvLogOutName) as TextView? == null) break@bind
            missingId = R.id.tvLogOutTip
            val logOutTip = ViewBindings.findChildViewById(view, R.id.tvLogOutTip) as TextView? ?: break@bind
            missingId = R.id.tv_tel_phone
            val telPhone = ViewBindings.findChildViewById(view, R.id.tv_tel_phone) as TextView? ?: break@bind
            missingId = R.id.tv_tel_tip
            val telTip = ViewBindings.findChildViewById(view, R.id.tv_tel_tip) as TextView? ?: break@bind
            missingId = R.id.v_bg
            val background = ViewBindings.findChildViewById(view, R.id.v_bg) as View? ?: break@bind
            // Reached only when every lookup succeeded; the cast requires the layout root to be a
            // ConstraintLayout.
            return MenuListBinding(
                view as ConstraintLayout,
                titleBar, accountName, accountTip, email, emailTip,
                googleName, googleTip, logOutTip, telPhone, telTip,
                background
            )
        } while (false)
        // getResourceName gives the full "package:id/name" form, so the message names the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * create present
     */
    override fun createPresenter(): AccountSecurityPresent {
        // The activity passes itself as the AccountSecurityView the presenter calls back.
        return AccountSecurityPresent(this)
    }

    /**
     * 初始化view
     */
    override fun initViews() {
        setFullScreen(false)
        // 设置沉浸式的颜色
        binding.titleBar.backImage.setImageResource(R.mipmap.icon_white_back)
        binding.titleBar.titleContainer.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.titleBar.titleText.setTextColor(ColorUtils.getColor2(R.color.color_white, this))
        binding.titleBar.statusBar.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.titleBar.titleText.text = resources.getString(R.string.app_name)
        binding.titleBar.backContainer.setOnClickListener(ActivityFinishClickListener(this, 0))

        // When a password is set, the hint and the text both get the change-password string.
        // Otherwise the text is empty, so the TextView shows the "not set" hint instead.
        val passwordTip = if (UserBean.getUserBean()?.isPasswordSet() == true) {
            getString(R.string.text_change_password)
        } else {
            getString(R.string.text_password_no_set)
        }
        binding.firstItem.hint = passwordTip
        val password = if (UserBean.getUserBean()?.isPasswordSet() == true) {
            getString(R.string.text_change_password)
        } else {
            ""
        }
        binding.firstItem.text = password
        // Fields start from the cached user info and stay blank when it is null; showPhone and
        // showEmail overwrite them later.
        val phone = UserBean.getUserInfo()?.phone ?: ""
        binding.eighthItem.text = phone

        val email = UserBean.getUserInfo()?.email ?: ""
        binding.thirdItem.text = email

        // All these listeners go to onClick, which dispatches on the view id.
        binding.sixthItem.setOnClickListener(this)
        binding.secondItem.setOnClickListener(this)
        binding.seventhItem.setOnClickListener(this)
        binding.ninthItem.setOnClickListener(this)
        binding.fourthItem.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Repeats the password logic from initViews so the field is current when the user comes
        // back from the set_password screen.
        binding.firstItem.text = if(UserBean.getUserBean()?.isPasswordSet()==true){
            getString(R.string.text_change_password)
        }else{
            ""
        }
        binding.firstItem.hint =  if(UserBean.getUserBean()?.isPasswordSet()==true){
            getString(R.string.text_change_password)
        }else{
            getString(R.string.text_password_no_set)
        }
        // Both loads finish through callbacks (showBoundAccount, showPhone, showEmail), not
        // through return values.
        present.loadBindInfo()
        present.loadUserPhoneAndEmail()
    }

    /**
     * A null or empty google value gives the "unbound" hint with null text, so the hint shows.
     * Otherwise the text and the hint both hold the account.
     */
    override fun showBoundAccount(boundAccount: BindInfoResponse?) {
        this.boundAccount = boundAccount
        var hint: String?
        if (boundAccount?.google.isNullOrEmpty()) {
            hint = getString(R.string.text_unbound)
        } else {
            hint = boundAccount?.google
        }
        binding.fifthItem.hint = hint
        binding.fifthItem.text = boundAccount?.google
        binding.fifthItem.hint = hint
    }

    /**
     * Clears the loading state set by the Google tap, then reloads bind info. Once the new value
     * is stored in boundAccount, further Google taps are ignored.
     */
    override fun onGoogleBindSuccess() {
        showLoading(false)
        AppHelpers.showToast(resources.getString(R.string.text_account_bind_success))
        present.loadBindInfo()
    }

    /**
     * Closing the phone dialog here means it closes only when the presenter reports a phone value.
     */
    override fun showPhone(phone: String?) {
        binding.eighthItem.text = phone ?: ""
        phoneDialog?.dismiss()
    }

    override fun showEmail(email: String?) {
        binding.thirdItem.text = email ?: ""
    }

    /** The phone dialog's confirm: the number is saved as "+code number". */
    fun onPhoneConfirmed(areaCode: String, phone: String) {
        // With area code "91" and phone "98765", the stored value is "+91 98765"; the email
        // argument is null here.
        present.updateUserPhoneOrEmail("+$areaCode $phone", null)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_tel_tip -> {
                // A fresh dialog every tap; the field keeps only the latest one, for showPhone to
                // dismiss.
                val dialog = EditPhoneDialog(this)
                phoneDialog = dialog
                dialog.securityActivity = this
                dialog.show()
            }
            R.id.tv_email_tip -> {
                if (emailDialog == null) {
                    val dialog = EditEmailDialog(this)
                    emailDialog = dialog
                    dialog.owner = this
                }
                emailDialog?.show()
            }
            R.id.tvGoogleTip -> {
                // Sign-in starts only after bind info has loaded and no Google account is linked.
                // In every other case the tap is ignored and no loading is shown.
                if (boundAccount != null && TextUtils.isEmpty(boundAccount!!.google)) {
                    showLoading(true)
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                        .build()
                    val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(this, gso)
                    // Signing out first makes Google show the account picker instead of reusing
                    // the last signed-in account.
                    mGoogleSignInClient.signOut()
                    val signInIntent: Intent = mGoogleSignInClient.signInIntent
                    startActivityForResult(signInIntent, googleSignInRequestCode)
                }
            }
            R.id.tvAccountTip -> {
                // Tells the password screen whether a password already exists, defaulting to false
                // when there is no cached user.
                ScreenHelpers.route("/module_mine/activity/set_password").withBoolean("passwordExists", UserBean.getUserBean()?.isPasswordSet() ?: false).navigation()
            }
            R.id.tvLogOutTip -> {
                // A new dialog fragment on each tap, shown with the "LogOutDialog" tag.
                LogOutDialog().show(supportFragmentManager, "LogOutDialog")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            googleSignInRequestCode -> {
                // getResult throws ApiException when sign-in fails or is cancelled. That case
                // hides the loading started by the tap and shows the bind error toast. On success
                // the ID token goes to the presenter, whose result comes back through
                // onGoogleBindSuccess.
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account =
                        task.getResult(ApiException::class.java)
                    present.bindGoogle(account.idToken!!)
                } catch (e: ApiException) {
                    showLoading(false)
                    AppHelpers.showToast(resources.getString(R.string.text_account_bind_error))
                }
            }
        }
    }

    companion object {
        const val noFlag = 0
    }
}
