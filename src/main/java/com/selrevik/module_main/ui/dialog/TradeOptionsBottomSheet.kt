/*
 * Builds a Material bottom sheet for a trade form with the user's avatar, id and name, a coin
 * amount input, and start and submit buttons. Constructing the class inflates the layout and
 * checks every required child at once, and it throws if any child is missing. The dialog is
 * created lazily on first access and reuses that binding. The sheet shows its own layout over a
 * transparent window, can be cancelled by back press or an outside touch, and can be dragged down
 * to hide.
 */
package com.selrevik.module_main.ui.dialog

import talnebex.ChatUserInfoBinding
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.emicaluclator.loancalculations.R
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBindings

@Suppress("DEPRECATION")
class TradeOptionsBottomSheet(
    val activity: FragmentActivity
) {
    /**
     * Holds the user shown in the sheet; avatarUrl is optional and defaults to null.
     */
    data class UserInfo(
        val userId: String,
        val userName: String,
        val avatarUrl: String? = null
    )

    // 加载布局并绑定子视图，缺少任何子视图时抛出异常
    val binding: ChatUserInfoBinding = run {
        /**
         * Inflated with no parent because the root is handed to the dialog later through
         * setContentView.
         */
        val view = activity.layoutInflater.inflate(R.layout.bottom_sheet_trade_options, null, false)
        /**
         * id tracks the view currently being looked up, so the exception names the first missing
         * one; checks run top to bottom and stop at that miss.
         */
        var id = R.id.btn_start_action
        val startButton = ViewBindings.findChildViewById(view, R.id.btn_start_action) as Button?
        if (startButton != null) {
            id = R.id.btn_submit
            val submitButton = ViewBindings.findChildViewById(view, R.id.btn_submit) as ConfirmSelectorGradientTV?
            if (submitButton != null) {
                id = R.id.et_coin_amount
                val coinAmountInput = ViewBindings.findChildViewById(view, R.id.et_coin_amount) as EditText?
                if (coinAmountInput != null) {
                    id = R.id.iv_user_avatar
                    val avatarView = ViewBindings.findChildViewById(view, R.id.iv_user_avatar) as ImageView?
                    if (avatarView != null) {
                        id = R.id.tv_amount_label
                        // The amount label and trade title are only checked for presence; neither
                        // is passed to the binding.
                        if ((ViewBindings.findChildViewById(view, R.id.tv_amount_label) as TextView?) != null) {
                            id = R.id.tv_trade_title
                            if ((ViewBindings.findChildViewById(view, R.id.tv_trade_title) as TextView?) != null) {
                                id = R.id.tv_user_id
                                val userIdView = ViewBindings.findChildViewById(view, R.id.tv_user_id) as TextView?
                                if (userIdView != null) {
                                    id = R.id.tv_user_name
                                    val userNameView = ViewBindings.findChildViewById(view, R.id.tv_user_name) as TextView?
                                    if (userNameView != null) {
                                        id = R.id.view_amount_input_container
                                        val amountInputContainer: View? =
                                            ViewBindings.findChildViewById<View>(view, R.id.view_amount_input_container)
                                        if (amountInputContainer != null) {
                                            id = R.id.view_divider
                                            val divider: View? = ViewBindings.findChildViewById(view, R.id.view_divider)
                                            if (divider != null) {
                                                id = R.id.view_user_info_container
                                                val userInfoContainer: View? =
                                                    ViewBindings.findChildViewById<View>(view, R.id.view_user_info_container)
                                                if (userInfoContainer != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // root must be a ConstraintLayout or the cast
                                                    // throws.
                                                    return@run ChatUserInfoBinding(
                                                        view as ConstraintLayout, startButton,
                                                        submitButton, coinAmountInput, avatarView, userIdView,
                                                        userNameView, amountInputContainer, divider, userInfoContainer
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
        /**
         * Runs during construction, so a layout missing any required child makes creating
         * TradeOptionsBottomSheet itself throw.
         */
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created on first access, by which time binding already exists because it is initialised at
     * construction.
     */
    val dialog by lazy {
        BottomSheetDialog(activity).apply {
            setContentView(binding.root)
            // Back press and touches outside the sheet both cancel it.
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            window?.let { w ->
                w.setBackgroundDrawableResource(android.R.color.transparent)

                // design_bottom_sheet is the Material container that wraps the content; clearing
                // its background stops it drawing a default one behind the layout, and if the view
                // is not found the behavior settings are skipped.
                findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { v ->
                    v.background = null
                    // isDraggable together with isHideable lets the user swipe the sheet down to
                    // hide it.
                    val behavior = BottomSheetBehavior.from(v)
                    behavior.isDraggable = true
                    behavior.isHideable = true
                }
            }
        }
    }

}
