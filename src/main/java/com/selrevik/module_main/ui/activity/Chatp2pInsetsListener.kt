/*
 * Serves the p2p chat screen as three callbacks. Pull-to-refresh loads history through the
 * activity, and a permission result may show a toast. Window insets set the content layout's
 * bottom margin and the root view's side and top padding.
 */
package com.selrevik.module_main.ui.activity

import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import callback.RequestCallback
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.emicaluclator.loancalculations.R
import com.example.module_net.response.UserBean
import java.util.ArrayList
import kotlin.reflect.AppHelpers

class Chatp2pInsetsListener(private val activity: Chatp2pActivity) :
    OnApplyWindowInsetsListener,
    RequestCallback,
    OnRefreshListener2 {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Each pull goes straight to loadHistoryMessages with no paging state kept here.
        activity.loadHistoryMessages()
    }

    /**
     * 当检查权限完成后收到回调
     * @param allGranted true时表示所有请求的权限均被用户同意
     * @param grantedList 用户同意的权限列表
     * @param deniedList  用户拒绝的权限列表
     */
    override fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
        // AppHelpers.showToast gets the permission error string only when a user bean exists with
        // isMale false and a permission was denied; a null bean skips it.
        if (UserBean.getUserBean()?.isMale() == false){
            if (!allGranted) {
                AppHelpers.showToast(activity.getString(R.string.chat_call_permission_error))
            }
        }
    }

    /**
     * With the keyboard shown the bottom margin becomes 0; otherwise it equals the navigation
     * bar's bottom inset, so a 48 px bar gives a 48 px margin. The bottom padding stays 0 because
     * this margin covers the bottom edge.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        // 判断键盘是否可见
        val isKeyboardVisible = imeInsets.bottom > 0

        if (isKeyboardVisible) {
            // 键盘可见，去掉 contentLayout 的底部间距
            val paramsCompat = activity.mBinding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The layout params are assigned back to the view so that the changed margin is
            // applied.
            paramsCompat.bottomMargin = 0
            activity.mBinding.contentLayout.layoutParams = paramsCompat
        } else {
            // 键盘不可见，底部间距留出导航栏的高度
            val paramsCompat = activity.mBinding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
            paramsCompat.bottomMargin = navigationBarInsets.bottom
            activity.mBinding.contentLayout.layoutParams = paramsCompat
        }

        // 按导航栏的内边距设置左、上、右边距
        v.setPadding(navigationBarInsets.left, navigationBarInsets.top, navigationBarInsets.right, 0)
        // The insets are returned unchanged rather than consumed.
        return insets
    }


}
