/*
 * Runs the login screen: a looping background video, an agreement line with two clickable links,
 * and Google or password login, both blocked until the agreement checkbox is ticked. The Google
 * result comes back through onActivityResult to the presenter's loginByGoogle, and the presenter
 * reports back through onLoginResult. A successful result is kept in loginData, which doLogin
 * later reads. When isStatusThree is true, a confirmation dialog is shown instead of logging in.
 * Otherwise doLogin either sends the user to sex selection or logs into the NIM AuthService and
 * opens the main screen.
 */
package com.selrevik.module_login.ui.activity

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ColorUnderlineSpan
import com.example.common.utils.DisplayUtils
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.domain.ChangeDomainUtil
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.click
import com.example.common.view.web.WebActivity
import com.example.module_net.http.RetrofitManager
import com.example.module_net.http.UrlConfig
import app.model2.EmptyResponse
import com.example.module_net.response.UserBean
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.tencent.qgame.animplayer.util.ScaleType
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.selrevik.module_login.present.LoginPresent
import contract.LoginView
import ui.binding.CheckRowBinding as ModuleLoginActivityLoginBinding
import ui.tipdialog.BaseTipDialog
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.LoginResponse
import org.greenrobot.eventbus.ThreadMode
import app.device.PreferenceStore

@Route(path = "/module_login/activity/login")
class LoginActivity : BaseUIActivity<LoginPresent, ModuleLoginActivityLoginBinding>(), View.OnClickListener, LoginView {

    override val isH5Web = true

    override fun initImmersionBar() {
        super.initImmersionBar()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(this, 7))
    }

    /**
     * Only code 2003 produces visible feedback here, and any other code is ignored by this method.
     */
    override fun onLoginError(code: Int, msg: String) {
        if (code == 2003) {
            BaseTipDialog(this@LoginActivity, 1).also {
                it.setMessage(msg)
                it.setConfirmText(getStringRes(R.string.text_ok))
            }.show()
        }
    }

    override fun createBinding(): ModuleLoginActivityLoginBinding {
        return ModuleLoginActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.vapAnim.setScaleType(ScaleType.CENTER_CROP)
        // With a loop count of Int.MAX_VALUE the video keeps repeating for as long as the screen
        // is open.
        binding.vapAnim.setLoop(Int.MAX_VALUE)
        binding.vapAnim.playFromAssets("login_video.mp4")
        binding.leftPanel.setOnClickListener(this)
        binding.centerPanel.setOnClickListener(this)
        // The label is built from four segments: a plain first line ending in a newline, an
        // underlined user-agreement link, a plain separator padded with two spaces on each side,
        // and an underlined privacy link. Each link's click goes to a span supplied by the
        // presenter.
        binding.label.apply {
            val span = SpanTextBuilder()
            span.append(
                resources.getColor(R.color.color_FFFFFF), getStringRes(R.string.text_agreement_1) + "\n"
            )
            span.append(
                getStringRes(R.string.text_agreement_2),
                ColorUnderlineSpan(
                    resources.getColor(R.color.color_FFFFFF),
                    DisplayUtils.dpToPx(this@LoginActivity, 1.0f)
                ),
                (present as LoginPresent).userAgreementSpan
            )
            span.append(resources.getColor(R.color.color_FFFFFF), "  " + getStringRes(R.string.text_agreement_3) + "  ")
            span.append(
                getStringRes(R.string.text_agreement_4),
                ColorUnderlineSpan(
                    resources.getColor(R.color.color_FFFFFF),
                    DisplayUtils.dpToPx(this@LoginActivity, 1.0f)
                ),
                (present as LoginPresent).privacyPolicySpan
            )
            // Without LinkMovementMethod the spans would not receive touches, and the transparent
            // highlight stops a colored block from flashing over a link when it is tapped.
            movementMethod = LinkMovementMethod.getInstance()
            span.bindTo(this)
            highlightColor = androidx.core.content.ContextCompat.getColor(this@LoginActivity, R.color.transparent)
        }

        // The quick-login panel starts hidden, and its handler shows the loading state before the
        // presenter call.
        binding.rightPanel.visibility = View.GONE
        binding.rightPanel.click {
            showLoading(true)
            (present as LoginPresent).loginQuickLogin()
        }
        // The domain check runs on the IO dispatcher once the lifecycle reaches CREATED, so it
        // stays off the main thread.
        lifecycleScope.launch {
            lifecycle.whenCreated {
                withContext(Dispatchers.IO) {
                    ChangeDomainUtil.checkHSDomain()
                }
            }
        }
        // onLoginResult sets "init" to true after a successful login, so a user who has logged in
        // before finds the checkbox already ticked.
        binding.checkBox.isChecked = PreferenceStore.get("init", false)
    }

    /**
     * A type of 1 opens the terms page, and any other value opens the privacy page.
     */
    override fun onAgreementClick(type: Int) {
        if (type == 1) {
            WebActivity.start(
                this, UrlConfig.DomainUrls.termsUrl,
                getStringRes(R.string.text_user_agreement)
            )
        } else {
            WebActivity.start(
                this, UrlConfig.DomainUrls.privacyUrl,
                getStringRes(R.string.text_privacy_and_policy)
            )
        }
    }

    /**
     * Cancelling falls through to doLogin, which does nothing if no successful result has been
     * stored yet.
     */
    override fun onLoginCanceled() {
        doLogin()
    }

    /**
     * Holds the last successful login response, which doLogin reads after a direct call, after the
     * confirmation dialog, or after a cancel.
     */
    var loginData: LoginResponse? = null

    override fun onLoginResult(
        result: Boolean,
        data: LoginResponse?,
        msg: String?
    ) {
        if (result) {
            PreferenceStore.put("init", true)
            loginData = data
            // When the user's isStatusThree returns true, the normal path is skipped, and the
            // token is stored on RetrofitManager before the dialog opens. If the token is null, no
            // dialog appears and nothing further happens.
            if (data?.user != null && data?.user!!.isStatusThree()) {
                if (data!= null){
                    val token = data.token
                    if (token != null) {
                        RetrofitManager.loginToken = token
                        val tips = BaseTipDialog(this, -1, true)
                        tips.setMessage(getStringRes(R.string.text_ive_up_deleting_tip))
                        // This dialog sets the second cancel button's text directly through the
                        // dialog binding.
                        tips.binding.tvCancel2.text = (getStringRes(R.string.text_reject_login))
                        tips.setConfirmText(getStringRes(R.string.text_give_up_deleting))
                        tips.setCancelText((getStringRes(R.string.text_note)))
                        tips.callback = LoginConfirmListener(this, tips)
                        tips.show()
                    }
                }
                return
            }
            doLogin()
        } else {
            // On failure the server message is shown when present, otherwise a generic failure
            // string.
            if (!msg.isNullOrEmpty()) {
                AppHelpers.showToast(msg)
            } else {
                AppHelpers.showToast(getStringRes(R.string.text_login_fail))
            }
        }
    }

    override fun createPresenter() = LoginPresent(this)
    /**
     * onActivityResult matches on this request code to recognise the Google sign-in result.
     */
    val googleSignInRequestCode = 10001


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 谷歌登录
            googleSignInRequestCode -> {
                // The sign-in task is passed on whatever resultCode says, so the presenter must
                // handle a failed or cancelled task.
                GoogleSignIn.getSignedInAccountFromIntent(data)
                    .also { (present as LoginPresent).loginByGoogle(it) }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.clLoginByGoogle -> {
                if (binding.checkBox.isChecked) {
                    showLoading(true)
                    val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .build() //requstIdToken里的值为项目google后台的client clientid

                    val client = GoogleSignIn.getClient(this, gso)
                    // Signing out first means the account chooser appears again instead of the
                    // last account being reused silently.
                    client.signOut()
                    val signInIntent: Intent = client.signInIntent
                    startActivityForResult(
                        signInIntent,
                        googleSignInRequestCode
                    )
                } else {
                    // With the agreement unticked, only a toast is shown and no sign-in starts.
                    AppHelpers.showToast(R.string.text_login_agreement_protocol)
                }
            }
            R.id.clLoginByPassword -> {
                if (binding.checkBox.isChecked) {
                    AppRouter.navigate("/module_login/activity/login_password")
                } else {
                    AppHelpers.showToast(R.string.text_login_agreement_protocol)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each teardown call has its own try so that a failure in stopPlay does not stop the anim
        // listener from being cleared.
        try {
            binding.vapAnim.stopPlay()
        } catch (e: Exception) {
        }

        try {
            binding.vapAnim.setAnimListener(null)
        } catch (e: Exception) {
        }
    }

    /**
     * 登录云信
     */
    fun doLogin() {
        loginData?.let {
            // The user goes to sex selection when user is null or isStatusZero is true, carrying
            // the third-party name and avatar. Unlike the success path, this screen does not call
            // finish.
            if (it.user?.isStatusZero() != false) {
                showLoading(false)
                saveLoginInfo(it)
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_login/activity/selectSex")
                    .withString("hitName", it.thirdPartyUserProfile?.name)
                    .withString("avatar", it.thirdPartyUserProfile?.avatar)
                    .navigation()
                return
            }
            // The NIM login uses the user's idKey as the account and imLoginToken as the token,
            // and either one may be null.
            val info = LoginInfo(it.user?.idKey, it.info?.imLoginToken)
            NIMClient.getService(AuthService::class.java).login(info)
                .setCallback(object : RequestCallback<LoginInfo> {
                    override fun onSuccess(param: LoginInfo?) {
                        showLoading(false)
                        // Login info is saved only after the NIM login succeeds. A failure or
                        // exception just shows a toast and keeps loginData, so a later doLogin can
                        // retry.
                        saveLoginInfo(it)
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_login/activity/main").navigation()
                        finish()
                    }

                    override fun onFailed(code: Int) {
                        showLoading(false)
                        AppHelpers.showToast(R.string.text_login_fail)
                    }

                    override fun onException(exception: Throwable?) {
                        showLoading(false)
                        AppHelpers.showToast(R.string.text_login_fail)
                    }
                })
        }

    }

    /**
     * Every EmptyResponse event posted on the bus opens the domain switch dialog, delivered on the
     * main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(data: EmptyResponse) {
        ChangeDomainUtil.showSwitchDialog()
    }

    companion object {
        /**
         * It sits in the companion object so it can be called without an activity. It copies the
         * user and info into UserBean and writes the token, IM token and idKey under three
         * preference keys, passing null values through unchanged.
         */
        fun saveLoginInfo(loginData: LoginResponse) {
            UserBean.setUserBean(loginData.user)
            UserBean.setUserInfo(loginData.info)
            PreferenceStore.put("login_user_token", loginData.token)
            PreferenceStore.put("login_user_im_token", loginData.info?.imLoginToken)
            PreferenceStore.put("login_user_im_name", loginData.user?.idKey)
        }

        const val ZERO: Int = 0
    }
}
