/*
 * Lets the signed-in user either create a password or change an existing one, with the mode chosen
 * by a boolean intent extra that initViews reads into passwordExists. createBinding inflates the
 * layout and builds the view binding by hand. initViews then fills the header from the cached
 * UserBean and shows the third field only in change mode. It also adds text watchers that call
 * updateCommitButton after every edit. Tapping the commit button sends the field values to
 * SetPasswordPresent, and both SetPasswordView result callbacks close the screen on success.
 */
package com.selrevik.module_main.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.binding.TitleBarBinding2
import app.binding2.PhoneVerifyBinding

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.ColorUtils
import com.example.common.utils.PasswordViewUtils
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.StatusBarView
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.example.module_net.response.UserBean
import com.selrevik.module_main.present.SetPasswordPresent

import contract.SetPasswordView
import mvp.BasePresenter
import kotlin.reflect.AppHelpers

/**
 * ARouter opens this screen by this path; the caller decides the mode by putting the
 * "passwordExists" boolean extra on the intent.
 */
@Route(path = "/module_mine/activity/set_password")
class SetPasswordActivity : BaseUIActivity<SetPasswordPresent, PhoneVerifyBinding>(), SetPasswordView, View.OnClickListener {
    /**
     * True means the user already has a password, so three fields (old, new, confirm) are shown
     * and required; false means create mode with two fields. Set once in initViews, before any
     * watcher or click can read it.
     */
    var passwordExists = false

    companion object {
        const val DEFAULT_MODE = 0
        /**
         * Static helper driven by every text watcher; it checks only that fields are non-empty,
         * not that the new and confirm entries match. The gradient is set to mirror isEnabled so a
         * disabled button also looks inactive.
         */
        fun updateCommitButton(activity: SetPasswordActivity) {
            val phone = (activity.binding as PhoneVerifyBinding).phoneInput.text.toString()
            val newPwd = (activity.binding as PhoneVerifyBinding).passwordInput.text.toString()
            val confirmPwd = (activity.binding as PhoneVerifyBinding).codeInput.text.toString()
            (activity.binding as PhoneVerifyBinding).confirmButton.isEnabled = if (activity.passwordExists) {
                // Create mode ignores codeInput because it is hidden then and would stay empty.
                // Example: in create mode with phoneInput "abc" and passwordInput "", the button
                // is disabled; typing one character into passwordInput enables it.
                phone.isNotEmpty() && newPwd.isNotEmpty() && confirmPwd.isNotEmpty()
            } else {
                phone.isNotEmpty() && newPwd.isNotEmpty()
            }
            (activity.binding as PhoneVerifyBinding).confirmButton.setShowGradient(
                (activity.binding as PhoneVerifyBinding).confirmButton.isEnabled
            )
        }
    }

    /**
     * super runs first, then the root view gets an insets listener so the content starts below the
     * status area.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ViewCompat.setOnApplyWindowInsetsListener((binding as PhoneVerifyBinding).rootView) { view, insets ->
            val cutoutInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())
            // Only the top padding is replaced, taken from the combined navigation-bar and
            // display-cutout insets; left, right and bottom keep their current values, so repeated
            // inset passes do not add up.
            view.setPadding(view.paddingLeft, cutoutInsets.top, view.paddingRight, view.paddingBottom)
            // Returning the insets unchanged leaves them available to child views.
            insets
        }
    }

    /**
     * Each required view is looked up in a fixed order, and id is updated before each lookup. When
     * a lookup returns null, control falls out of the nesting to the throw, and the message names
     * exactly the view that was missing.
     */
    override fun createBinding(): PhoneVerifyBinding {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root.
        val view = layoutInflater.inflate(R.layout.module_mine_activity_set_password, null, false)
        // Tracks the view currently looked up so a missing one can be reported by name
        var id = R.id.ed_set_password_one
        val editOne = ViewBindings.findChildViewById(view, R.id.ed_set_password_one) as EditText?
        if (editOne != null) {
            id = R.id.ed_set_password_three
            val editThree = ViewBindings.findChildViewById(view, R.id.ed_set_password_three) as EditText?
            if (editThree != null) {
                id = R.id.ed_set_password_two
                val editTwo = ViewBindings.findChildViewById(view, R.id.ed_set_password_two) as EditText?
                if (editTwo != null) {
                    id = R.id.img_set_password_avatar
                    val avatarImage = ViewBindings.findChildViewById(view, R.id.img_set_password_avatar) as ImageView?
                    if (avatarImage != null) {
                        id = R.id.img_set_password_one
                        val iconOne = ViewBindings.findChildViewById(view, R.id.img_set_password_one) as ImageView?
                        if (iconOne != null) {
                            id = R.id.img_set_password_three
                            val iconThree = ViewBindings.findChildViewById(view, R.id.img_set_password_three) as ImageView?
                            if (iconThree != null) {
                                id = R.id.img_set_password_top
                                // This image is checked for presence only; it is not passed into
                                // the binding.
                                if ((ViewBindings.findChildViewById(view, R.id.img_set_password_top) as ImageView?) != null) {
                                    id = R.id.img_set_password_two
                                    val iconTwo = ViewBindings.findChildViewById(view, R.id.img_set_password_two) as ImageView?
                                    if (iconTwo != null) {
                                        id = R.id.includedPrivacySetPasswordTitle
                                        val titleView =
                                            ViewBindings.findChildViewById(view, R.id.includedPrivacySetPasswordTitle) as View?
                                        if (titleView != null) {
                                            val titleBinding = TitleBarBinding2.bindTitleLayout(titleView)
                                            id = R.id.tv_set_password_commit
                                            val commitButton = ViewBindings.findChildViewById(view, R.id.tv_set_password_commit) as ConfirmGradientTextView?
                                            if (commitButton != null) {
                                                id = R.id.tv_set_password_id
                                                val idText =
                                                    ViewBindings.findChildViewById(view, R.id.tv_set_password_id) as TextView?
                                                if (idText != null) {
                                                    id = R.id.tv_set_password_nike
                                                    val nicknameText = ViewBindings.findChildViewById(view, R.id.tv_set_password_nike) as TextView?
                                                    if (nicknameText != null) {
                                                        id = R.id.tv_set_password_over_tip
                                                        // Presence check only; this TextView is not kept in
                                                        // the binding.
                                                        if ((ViewBindings.findChildViewById(view, R.id.tv_set_password_over_tip) as TextView?) != null
                                                        ) {
                                                            // Arguments are positional and must follow
                                                            // PhoneVerifyBinding's constructor order. The layout
                                                            // root must be a ConstraintLayout, or this cast
                                                            // throws.
                                                            return PhoneVerifyBinding(
                                                                view as ConstraintLayout,
                                                                editOne, editThree, editTwo, avatarImage, iconOne,
                                                                iconThree, iconTwo, titleBinding, commitButton,
                                                                idText, nicknameText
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
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        val resourceName = view.resources.getResourceName(id)
        // The activity fails fast here instead of running with a partly filled binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createPresenter(): SetPasswordPresent {
        // The presenter is given this activity as its SetPasswordView.
        return SetPasswordPresent(this)
    }

    override fun initViews() {
        // A missing extra defaults to false, so the screen opens in create mode.
        passwordExists = intent.getBooleanExtra("passwordExists", false)
        // The title bar views are used by the cast types below; each cast must match the actual
        // view type in the included title layout, or it throws at startup.
        setStatusBarLight(false)
        ((binding as PhoneVerifyBinding).footerBar.tvTitle as StatusBarView).setBackgroundColor(
            resources.getColor(R.color.transparent)
        )
        ((binding as PhoneVerifyBinding).footerBar.tvSubtitle as ImageView)
            .setImageResource(R.mipmap.icon_white_back)
        ((binding as PhoneVerifyBinding).footerBar.bgView as ConstraintLayout).setBackgroundColor(
            resources.getColor(R.color.transparent)
        )
        ((binding as PhoneVerifyBinding).footerBar.ivBack as TextView).setTextColor(
            ColorUtils.getColor2(
                R.color.color_white,
                this
            )
        )
        ((binding as PhoneVerifyBinding).footerBar.ivBack as TextView).text =
            resources.getString(R.string.text_set_password)
        ((binding as PhoneVerifyBinding).footerBar.tvRightMenu as FrameLayout).setOnClickListener {
            // The title bar's click target closes the screen without submitting anything.
            finish()
        }
        (binding as PhoneVerifyBinding).codeInput.visibility = if (passwordExists) View.VISIBLE else View.GONE
        (binding as PhoneVerifyBinding).togglePasswordIcon.visibility = if (passwordExists) View.VISIBLE else View.GONE
        // The header shows the avatar, ID and nickname of the cached user. If no user is cached,
        // the safe calls pass null on instead of throwing.
        val userBean = UserBean.getUserBean()
        (binding as PhoneVerifyBinding).clearPhoneIcon.loadCircleImageWithDefault(userBean?.getAvatar())
        (binding as PhoneVerifyBinding).sendCodeText.text =
            String.format(getString(R.string.text_id_format), UserBean.getUserBean()?.getId())
        (binding as PhoneVerifyBinding).hintText.text = UserBean.getUserBean()?.getNickname()
        // Each input is paired with the icon next to it through PasswordViewUtils. codeInput's
        // icon is hidden along with codeInput in create mode.
        PasswordViewUtils.bindPasswordToggle(
            (binding as PhoneVerifyBinding).phoneInput,
            (binding as PhoneVerifyBinding).clearCodeIcon
        )
        PasswordViewUtils.bindPasswordToggle(
            (binding as PhoneVerifyBinding).passwordInput,
            (binding as PhoneVerifyBinding).backIcon
        )
        // The hints that follow label the fields as old, new and confirm in change mode, and as
        // password and confirm in create mode.
        PasswordViewUtils.bindPasswordToggle(
            (binding as PhoneVerifyBinding).codeInput,
            (binding as PhoneVerifyBinding).togglePasswordIcon
        )
        (binding as PhoneVerifyBinding).phoneInput.hint =
            if (passwordExists) getString(R.string.text_please_input_old_password) else getString(
                R.string.text_please_input_password
            )
        (binding as PhoneVerifyBinding).passwordInput.hint =
            if (passwordExists) getString(R.string.text_please_input_new_password) else getString(
                R.string.text_please_input_again_password
            )
        (binding as PhoneVerifyBinding).codeInput.hint =
            if (passwordExists) getString(R.string.text_please_input_again_new_password) else getString(
                R.string.text_please_input_again_new_password
            )
        (binding as PhoneVerifyBinding).phoneInput.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged does work in these watchers; the other two callbacks are empty
            // because TextWatcher requires them.
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Runs after each edit, including deletions, so clearing a field disables the button
            // again.
            override fun afterTextChanged(editable: Editable) {
                updateCommitButton(this@SetPasswordActivity)
            }
        })
        (binding as PhoneVerifyBinding).passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                updateCommitButton(this@SetPasswordActivity)
            }
        })
        (binding as PhoneVerifyBinding).codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                updateCommitButton(this@SetPasswordActivity)
            }
        })
        // The same filter is applied to all three fields, including codeInput while it is hidden.
        // The gradient set just after this follows the enabled state the button has from the
        // layout, because no watcher has fired yet; updateCommitButton takes over on the first
        // edit.
        PasswordViewUtils.applyInputFilter((binding as PhoneVerifyBinding).phoneInput)
        PasswordViewUtils.applyInputFilter((binding as PhoneVerifyBinding).passwordInput)
        PasswordViewUtils.applyInputFilter((binding as PhoneVerifyBinding).codeInput)
        (binding as PhoneVerifyBinding).confirmButton.setOnClickListener(this)
        (binding as PhoneVerifyBinding).confirmButton.setShowGradient(
            (binding as PhoneVerifyBinding).confirmButton.isEnabled
        )
    }

    /**
     * On failure nothing happens, so the screen stays open with the entered text for another try.
     */
    override fun onSetPasswordResult(success: Boolean) {
        if (success) {
            AppHelpers.showToast(getString(R.string.text_set_password_success))
            finish()
        }
    }

    /**
     * On success the cached user is marked as having a password and stored back, so the cache
     * matches the new state before the screen closes.
     */
    override fun onResetPasswordResult(success: Boolean) {
        if (success) {
            val userBean = UserBean.getUserBean()
            // If no user is cached, markPasswordSet is skipped and null is passed to setUserBean.
            userBean?.markPasswordSet()
            UserBean.setUserBean(userBean)
            AppHelpers.showToast(getString(R.string.text_set_password_success))
            finish()
        }
    }

    /**
     * The activity is registered only as the commit button's click listener, and the id check
     * ignores any other view.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_set_password_commit) {
            // Change mode sends old, new and confirm values in the order the hints label them.
            if (passwordExists) {
                (present as SetPasswordPresent).edPassword(
                    (binding as PhoneVerifyBinding).phoneInput.text.toString(),
                    (binding as PhoneVerifyBinding).passwordInput.text.toString(),
                    (binding as PhoneVerifyBinding).codeInput.text.toString()
                )
                // Returning here keeps change mode from also falling through to setPassword.
                return
            }
            (present as SetPasswordPresent).setPassword(
                (binding as PhoneVerifyBinding).phoneInput.text.toString(),
                (binding as PhoneVerifyBinding).passwordInput.text.toString()
            )
        }
    }
}
