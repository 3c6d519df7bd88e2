package com.lantaren.ui.fragment.giftDialog.topbanner

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.common.basemvvm.AppRouter
import com.example.module_net.response.UserBean
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.GiftDialogViewModel
import kotlinx.coroutines.launch

/**
 * Top Banner 点击监听器
 * 
 * 统一处理 Top Banner 的点击事件，根据类型执行关闭、打开动画或页面跳转
 * 
 * @property fragment Top Banner Fragment 实例
 * @property type 点击类型
 *   - 0: 关闭/锁定 Banner
 *   - 1: 打开/解锁 Banner
 *   - 其他: 跳转到详情页
 */
class TopBannerClickListener(
    val fragment: GiftTopBannerValentinesFragment, 
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // 锁定 Banner（关闭）
                val session = fragment.viewModel.binder
                // If the session or its room state is null the lock flag stays as it was, but the
                // close animation still runs.
                session?.roomState?.locked = true
                // 根据布局方向决定关闭方向
                val isRtl = fragment.getBinding().rootLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL
                // closeView runs in the fragment's lifecycleScope, which cancels it
                // once the fragment's lifecycle is destroyed.
                fragment.closeView(isRtl)
            }
            1 -> {
                // 解锁 Banner（打开）
                val session = fragment.viewModel.binder
                session?.roomState?.locked = false
                // 根据布局方向决定打开方向
                val isRtl = fragment.getBinding().rootLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL
                // The open animation mirrors the close path, with the lock flag set to false
                // first.
                fragment.openView(isRtl)
            }
            else -> {
                // 跳转到详情页
                fragment.viewModel.gifts.value
                    ?.let { boxInfo ->
                        if (boxInfo.hasCp == true) {
                            // 已绑定 CP，跳转到 H5 页面
                            AppRouter.navigateWithTwoStrings(
                                "/module_common/activity/h5web",
                                "title", "",
                                "url", boxInfo.h5Url
                            )
                        } else {
                            // 未绑定 CP，跳转到 CP 详情页
                            val id = UserBean.getUserBean()?.getId()
                            // A null hasCp counts as not bound and lands here. With no user id the
                            // click does nothing, and a null box info also skips navigation.
                            id?.let {
                                AppRouter.navigateWithString(
                                    "/module_lantaren/activity/cp_detail",
                                    "userId", it
                                )
                            }
                        }
                    }
            }
        }
    }
}
