/*
 * Shows a bottom-anchored dialog with the expiry and the actions for one backpack item. The
 * backpack type and the MallBean are read lazily from the arguments. bindData dismisses the dialog
 * if either one is missing; otherwise it fills in the expiry text and, by type, sets which buttons
 * are enabled and which click listeners they get. postUseItemResult sends the item to the parent
 * fragment manager as a fragment result keyed by type, then dismisses. The window setup is split
 * across lifecycle calls: onCreate resets the layout flags, onStart turns on immersive mode and
 * onStop turns it off.
 */
package com.selrevik.module_main.ui.dialog.userBackpack

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SelectorTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.DateFormatter
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import androidx.viewbinding.ViewBindings

class UserBackpackOperationDialog : BaseDialogFragment<SelectorTextBinding>() {
    companion object {
        /**
         * Argument keys: the type is stored as an enum name string and the item as a Serializable;
         * KEY_MALL_BEAN also keys the result bundle.
         */
        const val KEY_BACKPACK_TYPE = "backpackType"
        const val KEY_MALL_BEAN = "mallBean"
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): SelectorTextBinding {
        // The view is inflated without attaching it to the container.
        val view = layoutInflater.inflate(R.layout.module_mine_dialog_user_backpack_operation, container, false)
        // 依次查找必需的子视图，缺失时报告对应的资源 ID
        var missingId = R.id.ll_expiration_info
        if (ViewBindings.findChildViewById(view, R.id.ll_expiration_info) as LinearLayout? != null) {
            missingId = R.id.tv_user_backpack_expiration_time
            val expirationTime = ViewBindings.findChildViewById(view, R.id.tv_user_backpack_expiration_time) as TextView?
            if (expirationTime != null) {
                missingId = R.id.tv_user_backpack_expiration_tip
                val expirationTip = ViewBindings.findChildViewById(view, R.id.tv_user_backpack_expiration_tip) as TextView?
                if (expirationTip != null) {
                    missingId = R.id.tv_user_backpack_left
                    val left = ViewBindings.findChildViewById(view, R.id.tv_user_backpack_left) as TextView?
                    if (left != null) {
                        missingId = R.id.tv_user_backpack_right
                        val right = ViewBindings.findChildViewById(view, R.id.tv_user_backpack_right) as ConfirmSelectorGradientTV?
                        if (right != null) {
                            // ll_expiration_info is only checked for presence; the root must be a
                            // ConstraintLayout or the cast throws.
                            return SelectorTextBinding(view as ConstraintLayout, expirationTime, expirationTip, left, right)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindData() {
        // 1. 安全校验
        val item = mallBean ?: return dismissAllowingStateLoss()
        if (backpackType == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.apply {
            // 2. 处理有效期显示
            val isInfinity = item.expireType?.equals("FOREVER", ignoreCase = false)
            if (isInfinity == true) {
                textOne.text = getString(R.string.text_permanent)
                // The permanent label follows the layout direction, while the date below is always
                // forced left-to-right.
                val isAr =  resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                var l = View.TEXT_DIRECTION_LTR
                if (isAr){
                    l = View.TEXT_DIRECTION_RTL
                }
                textOne.textDirection = l
            } else {
                // textTwo is set only here, so a FOREVER item leaves it as the layout defines it.
                textTwo.text = getString(R.string.text_expiry_time_format_opened)
                textOne.text = DateFormatter.getInstance().toEnglishDateTime(item.expireTime)
                textOne.textDirection = View.TEXT_DIRECTION_LTR
            }

            // CUTE_ID_CARD and VIP differ only in the listener index, 0 or 1; textThree stays
            // disabled and gets no listener.
            when (backpackType) {
                UserBackpackViewModel.UserBackpackType.CUTE_ID_CARD -> {
                    textThree.isEnabled = false
                    textThree.text = getString(R.string.text_no_renew)
                    // The wear button is disabled only when inUse is exactly "YES".
                    gradientSelector.isEnabled = item.inUse != "YES"
                    gradientSelector.text = getString(R.string.text_wear)
                    gradientSelector.setOnClickListener(UserBackpackClickListener(this@UserBackpackOperationDialog, 0))
                }

                UserBackpackViewModel.UserBackpackType.VIP -> {
                    textThree.isEnabled = false
                    textThree.text = getString(R.string.text_no_renew)
                    gradientSelector.isEnabled = item.inUse != "YES"
                    gradientSelector.text = getString(R.string.text_wear)
                    gradientSelector.setOnClickListener(UserBackpackClickListener(this@UserBackpackOperationDialog, 1))
                }
                else -> {
                    // 逻辑判定：是否可以续费
                    val canRenew = item.enableBuy == "YES" &&
                            item.status == "UP" &&
                            "EXPIRE".equals(item.expireType, ignoreCase = false)

                    textThree.isEnabled = canRenew
                    textThree.text = if (canRenew) {
                        getString(R.string.text_renew)
                    } else {
                        getString(R.string.text_no_renew)
                    }

                    // The listener is attached even when renewal is off; isEnabled decides whether
                    // touches reach it.
                    textThree.setOnClickListener(UserBackpackClickListener(this@UserBackpackOperationDialog, 2))
                    gradientSelector.isEnabled = item.inUse != "YES"
                    gradientSelector.text = getString(R.string.text_wear)
                    gradientSelector.setOnClickListener(UserBackpackClickListener(this@UserBackpackOperationDialog, 3))
                }
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun postUseItemResult() {
        // If either argument is missing, this does nothing and the dialog stays open.
        val currentItem = mallBean ?: return
        val type = backpackType ?: return
        // For example, type VIP gives the key "userBackpack.useItem.VIP"; a listener must register
        // the same key to receive it.
        parentFragmentManager.setFragmentResult(
            "userBackpack.useItem.${type.name}",
            Bundle().apply {
                putSerializable(KEY_MALL_BEAN, currentItem)
            }
        )
        dismissAllowingStateLoss()
    }

    // ================= 2. Bundle 数据获取 (懒加载) =================
    val backpackType: UserBackpackViewModel.UserBackpackType? by lazy {
        // valueOf throws IllegalArgumentException for an unknown name; lazy caches the first read,
        // so later argument changes are ignored.
        arguments?.getString(KEY_BACKPACK_TYPE)?.let {
            UserBackpackViewModel.UserBackpackType.valueOf(it)
        }
    }

    val mallBean: MallBean? by lazy {
        // The safe cast yields null when the stored value is not a MallBean.
        arguments?.getSerializable(KEY_MALL_BEAN) as? MallBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs if a dialog window exists at this point.
        dialog?.window?.apply {
            // 1. 清除全屏及布局相关标志
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            // 重置视觉属性
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            val params = attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            }
            // 清除半透明导航栏标志
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            // attributes is reassigned so the window applies the changed params.
            attributes = params
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // This is reapplied every time the dialog starts; onStop sets the flag back to
            // visible.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun onStop() {
        super.onStop()
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_VISIBLE)
        }
    }
}
