/*
 * Shows the user's real-person verification state in a dialog and sends them on to verification.
 * On creation it builds the binding, sizes the window and draws at once from the cached status if
 * there is one. It then asks the network for a fresh status with a loading indicator, and a
 * successful result is stored and redrawn through refreshView. The status lives in a companion
 * field, so every instance shares it, and the button reads that same field when it is clicked.
 */
package com.example.common.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.tipdialog.BaseBindingDialog
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.module_net.http.RetrofitManager
import com.example.module_net.response.AuthenticationStatusResponse
import com.example.module_net.response.UserBean
import databinding.DialogAuthenticationBinding
import app.camerautil.ApmUtils
import androidx.viewbinding.ViewBinding as Binding
import androidx.viewbinding.ViewBindings

class AuthenticationDialog(context: Context) : BaseBindingDialog<Binding>(context) {
    /**
     * The status is held in the companion object, so it outlives a single dialog and a new
     * instance can draw the last known state before its own request returns.
     */
    companion object{
        @JvmField
        var authenticationStatus:AuthenticationStatusResponse?=null

    }

    /**
     * Each required child is looked up in order, and missingId is moved ahead just before each
     * lookup. This way the exception names the first view that is absent. For example, if the
     * image is found but tvAuthenticationMsg is not, the message names tvAuthenticationMsg.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): Binding {
        val view = layoutInflater.inflate(R.layout.dialog_authentication, null, false)
        // 记录缺失的控件ID，用于异常信息
        var missingId = R.id.imgAuthenticationBg
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAuthenticationBg)
        if (image != null) {
            missingId = R.id.tvAuthenticationMsg
            val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.tvAuthenticationMsg)
            if (firstText != null) {
                missingId = R.id.tvAuthenticationTitle
                val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.tvAuthenticationTitle)
                if (secondText != null) {
                    missingId = R.id.tvGoAuthentication
                    val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.tvGoAuthentication)
                    if (thirdText != null) {
                        // The cast needs the layout's root to be a ConstraintLayout, or a
                        // ClassCastException is thrown here.
                        return DialogAuthenticationBinding(view as ConstraintLayout, image, firstText, secondText, thirdText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    fun refreshView(){
        // The status is null when there is no cached response or it has no realPerson. The when
        // below has no branch for null or for other values, so the views are left as they are.
        val status=authenticationStatus?.realPerson?.getStatus()
        with(binding as DialogAuthenticationBinding){
            when(status){
                0->{
                    image.visibility=View.VISIBLE
                    image.setImageResource(R.mipmap.icon_dialog_authentication)
                    secondText.text = R.string.text_authen_verification.getStringRes()
                    firstText.text=R.string.text_please_use_a_front_face_photo_as_your_avatar.getStringRes()
                    thirdText.text=R.string.text_go_to_authentication.getStringRes()
                }
                -1->{
                    // Unlike status 0, this branch does not set secondText, so the title keeps
                    // whatever text it already shows.
                    image.visibility=View.VISIBLE
                    image.setImageResource(R.mipmap.icon_authentication_error)

                    firstText.text=R.string.text_audit_not_passed.getStringRes()
                    thirdText.text=R.string.text_re_erify.getStringRes()
                }
                1->{
                    image.visibility=View.GONE

                    firstText.text=R.string.text_authentication_is_under_review.getStringRes()
                    thirdText.text=R.string.chat_rules_ok.getStringRes()
                }
                2->{
                    // Status 2 writes the verified flag into the cached user and saves it back.
                    // With no cached user, value is null and null is passed to setUserBean.
                    with(UserBean.UserCacheAccessor){
                        val value = getUserBean()
                        value?.markRealPersonVerified()
                        setUserBean(value)
                    }
                    dismiss()
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        val window: Window = window
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setWindowAnimations(R.style.CenterShowDialogStyle)
        val layoutParams = window.attributes
        // The width is the screen width minus 60 dp. For example, if the screen is 1080 px wide
        // and dpToPx(60F) gives 180 px, the dialog is 900 px wide.
        layoutParams.width = ScreenUtil.getScreenWidth()-ScreenUtil.dpToPx(60F)
        window.attributes = layoutParams


        // Drawing from the cached status first fills the dialog before the request below returns.
        if (authenticationStatus!=null) refreshView()
        // The subscription is registered in the dialog's disposables collection.
        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager.api.getAuthenticationStatus(),
                AuthenticationInfoCallback(this),
                AuthenticationFailureCallback(this),
                null,
                showLoading = true
            ),
            disposables
        )

        (binding as DialogAuthenticationBinding).thirdText.setOnClickListener {
            // The status is read at click time, so the latest stored response decides the action.
            // Status 2 or null does nothing here.
            val status=authenticationStatus?.realPerson?.getStatus()
            when(status){
                0,-1->{
                    dismiss()
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_mine/activity/authentication")
                        .navigation()
                }
                1->dismiss()
            }
        }
    }

    private fun onReadSuccess(data: AuthenticationStatusResponse) {
        // The response goes into the shared companion field before redrawing, so the click handler
        // and later dialogs see the same state.
        authenticationStatus=data
        refreshView()
    }

    private fun onReadErr(errorMessage: Throwable?) {

    }



}
