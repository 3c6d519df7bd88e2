/*
 * Drives a login screen whose two text fields are sent to PasswordLoginPresent, with results
 * coming back through the LoginView callbacks. onLoginResult keeps the response in loginData. It
 * then either asks for confirmation in a tip dialog or goes straight to doLogin, which
 * onLoginCanceled also calls. doLogin either saves the session and opens the selectSex route, or
 * signs in to the NIM service. The screen also enables the commit button only while both fields
 * hold text, plays a looping background animation, and checks the domain on each resume.
 */
package com.selrevik.module_login.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import login.handler.LoginHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.BlurHelper
import com.example.common.utils.PasswordViewUtils
import com.example.common.utils.domain.ChangeDomainUtil
import com.example.common.utils.getStringRes
import com.example.common.widget.BlurView2
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.example.common.widget.vap.VapAnimView
import com.example.module_net.http.RetrofitManager
import com.example.module_net.response.UserBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.tencent.qgame.animplayer.util.ScaleType
import com.selrevik.module_login.present.PasswordLoginPresent
import contract.LoginView
import app.binding.DialogBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.ContentBinding
import app.model2.LoginResponse
import app.device.PreferenceStore
import ui.tipdialog.BaseTipDialog

@Route(path = "/module_login/activity/login_password")
class PasswordLoginActivity : BaseUIActivity<PasswordLoginPresent, ContentBinding>(), LoginView,
    View.OnClickListener {
    /**
     * Only the view with id tv_login_password_commit starts a login, and any other clicked view is
     * ignored. The text of inputName and inputPhone is passed in that order.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_login_password_commit) {
            (present as PasswordLoginPresent).loginByPassword(
                binding.inputName.text.toString(),
                binding.inputPhone.text.toString()
            )
        }
    }

    /**
     * A failed result only hides the loading indicator. A successful one is stored in loginData
     * first, because doLogin reads it from there. A user with status three stops the flow here.
     * With a token, a dialog asks for confirmation. With a null token, loading is hidden and
     * nothing else happens, since the return sits inside the user block. Every other case goes to
     * doLogin, including a null response, which leaves doLogin with nothing to do.
     */
    override fun onLoginResult(success: Boolean, loginResponse: LoginResponse?, msg: String?) {
        if (!success) {
            showLoading(false)
            return
        }
        this.loginData = loginResponse
        if (loginResponse != null) {
            (loginResponse.getUser())?.takeIf { it.isStatusThree() }?.let { user ->
                showLoading(false)
                loginData?.let { data ->
                    data.getToken()?.let { token ->
                        RetrofitManager.loginToken = token
                        BaseTipDialog(this@PasswordLoginActivity, -1).apply {
                            setMessage(getStringRes(R.string.text_ive_up_deleting_tip))
                            (binding as DialogBinding).tvCancel2.text =
                                getStringRes(R.string.text_reject_login)
                            setConfirmText(getStringRes(R.string.text_give_up_deleting))
                            setCancelText(getStringRes(R.string.text_note))
                            callback = PasswordLoginConfirmListener(
                                this@PasswordLoginActivity,
                                this
                            )
                            show()
                        }
                    }
                }
                return
            }
        }
        doLogin()
    }

    /**
     * Only code 2003 opens a dialog showing the given message. Other codes get no handling in this
     * method.
     */
    override fun onLoginError(code: Int, msg: String) {
        if (code == 2003) {
            BaseTipDialog(this@PasswordLoginActivity, 1).apply {
                setMessage(msg)
                setConfirmText(getStringRes(R.string.text_ok))
            }.also {
                it.show()
                return
            }
        }
    }

    /**
     * Continues with doLogin, the same step a successful result without status three takes.
     */
    override fun onLoginCanceled() {
        doLogin()
    }

    override fun initViews() {
        binding.run {
            vapAnim.setScaleType(ScaleType.CENTER_CROP)
            vapAnim.setLoop(Int.MAX_VALUE)
            vapAnim.playFromAssets("login_video.mp4")
            badge.setOnClickListener {
                finish()
            }
            PasswordViewUtils.bindPasswordToggle(inputPhone, avatar)
            // Both fields use the same watcher logic, so the button state is recomputed after any
            // edit to either field. Until the first edit, the button keeps the state the layout
            // gives it.
            inputName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateLoginButton()
                }
            })
            inputPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateLoginButton()
                }
            })
            PasswordViewUtils.applyInputFilter(inputName)
            PasswordViewUtils.applyInputFilter(inputPhone)
            confirmButton.setOnClickListener(this@PasswordLoginActivity)
            val root = binding.root
            BlurHelper.setupBlur(binding.blurView, root, 20f)
            BlurHelper.setupBlur(binding.blurPanel, root, 20f)
        }
    }

    override fun createPresenter(): PasswordLoginPresent {
        return PasswordLoginPresent(this)
    }

    // Binds the layout's views, failing with the resource name of the first missing one
    override fun createBinding(): ContentBinding {
        val view = layoutInflater.inflate(R.layout.module_login_activity_password_login, null, false)
        // id always holds the view about to be looked up, so when a lookup misses and return@run
        // leaves the block, the exception below names that view. A view that is present but of the
        // wrong type fails its cast with ClassCastException instead. The two frames and the title
        // are only checked for presence and are not passed to ContentBinding.
        var id = R.id.bv_account
        run {
            val bvAccount = ViewBindings.findChildViewById(view, R.id.bv_account) as BlurView2? ?: return@run
            id = R.id.bv_pwd
            val bvPwd = ViewBindings.findChildViewById(view, R.id.bv_pwd) as BlurView2? ?: return@run
            id = R.id.ed_login_password_id
            val edAccount =
                ViewBindings.findChildViewById(view, R.id.ed_login_password_id) as EditText? ?: return@run
            id = R.id.ed_login_password_password
            val edPassword =
                ViewBindings.findChildViewById(view, R.id.ed_login_password_password) as EditText? ?: return@run
            id = R.id.frame_login_password_id
            ViewBindings.findChildViewById(view, R.id.frame_login_password_id) as FrameLayout? ?: return@run
            id = R.id.frame_login_password_password
            ViewBindings.findChildViewById(view, R.id.frame_login_password_password) as FrameLayout?
                ?: return@run
            id = R.id.img_login_password
            val imgPassword =
                ViewBindings.findChildViewById(view, R.id.img_login_password) as ImageView? ?: return@run
            id = R.id.iv_password_back
            val ivBack = ViewBindings.findChildViewById(view, R.id.iv_password_back) as ImageView? ?: return@run
            id = R.id.tv_login_password_commit
            val tvCommit = ViewBindings.findChildViewById(view, R.id.tv_login_password_commit) as ConfirmSelectorGradientTV? ?: return@run
            id = R.id.tv_title
            ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? ?: return@run
            id = R.id.video
            val video = ViewBindings.findChildViewById(view, R.id.video) as VapAnimView? ?: return@run
            return ContentBinding(
                view as ConstraintLayout, bvAccount, bvPwd, edAccount, edPassword,
                imgPassword, ivBack, tvCommit, video
            )
        }
        // Reached only when some lookup left run early. A complete lookup returns from
        // createBinding inside the block.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Does nothing while loginData is null. A missing user, or one with status zero, is saved and
     * sent to the selectSex route with the third-party profile's name and avatar, either of which
     * may be null. Any other user signs in to NIM with its idKey and the response's imLoginToken,
     * and LoginHandler gets the callback together with the response.
     */
    fun doLogin() {
        val loginData2 = loginData
        if (loginData2 != null) {
            val user = loginData2.getUser()
            if (user == null || user.isStatusZero()) {
                showLoading(false)
                saveLoginInfo(loginData2)
                ARouter.getInstance().build("/module_login/activity/selectSex")
                    .withString("hitName", loginData2.getThirdPartyUserProfile()?.getName())
                    .withString("avatar", loginData2.getThirdPartyUserProfile()?.getAvatar())
                    .navigation()
                return
            }
            NIMClient.getService(AuthService::class.java)
                .login(
                    LoginInfo(
                        user.idKey,
                        loginData2.getInfo()?.imLoginToken
                    )
                )
                .setCallback(LoginHandler(4, this, loginData2))
        }
    }

    /**
     * Written by onLoginResult and read by doLogin, including the call made through
     * onLoginCanceled.
     */
    var loginData: LoginResponse? = null

    companion object {
        const val LOGIN_STATE_DEFAULT: Int = 0
        /**
         * Sets the UserBean user and info first, then writes the API token and the IM token and
         * name to PreferenceStore. SelectSexPresent.fillUserInfo reads the last two keys back to
         * build its LoginInfo.
         */
        fun saveLoginInfo(info: LoginResponse) {
            UserBean.setUserBean(info.getUser()).also {
                UserBean.setUserInfo(info.getInfo())
            }
            PreferenceStore.putString("login_user_token", info.getToken())
            PreferenceStore.putString(
                "login_user_im_token",
                info.getInfo()?.imLoginToken
            )
            PreferenceStore.putString(
                "login_user_im_name",
                info.getUser()?.idKey
            )
        }

        /**
         * A private extension inside the companion, so it can reach the activity's binding.
         * Example: inputName "a" with an empty inputPhone gives true && false, so the button is
         * disabled. Two non-empty fields enable it.
         */
        private fun PasswordLoginActivity.updateLoginButton() {
            binding.confirmButton.isEnabled =
                binding.inputName.text.toString().isNotEmpty() && binding.inputPhone.text.toString()
                    .isNotEmpty()
        }

    }

    /**
     * Each call has its own try, so a failure in stopPlay does not skip clearing the listener.
     * Exceptions from either call are ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.vapAnim.stopPlay()
        } catch (_: Exception) {
        }
        try {
            binding.vapAnim.setAnimListener(null)
        } catch (_: Exception) {

        }
    }


    /**
     * Runs on Dispatchers.IO inside lifecycleScope, so the domain check repeats on every resume
     * off the main thread and ends when that scope is cancelled.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            ChangeDomainUtil.checkHSDomain()
        }

    }


}
