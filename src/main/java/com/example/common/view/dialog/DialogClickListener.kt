/*
 * Click listener whose integer id picks both the action and the dialog or fragment type the
 * context is cast to; a mismatch throws a ClassCastException. Id 0 requests price channels for the
 * selected first-charge item. Id 1 reacts to the real-person verification status. Id 2 closes the
 * pay-way picker once a pay type is chosen. Any other id closes the first-charge dialog.
 */
package com.example.common.view.dialog

import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.module_net.response.PayTypeVOListBean
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers
import app.camerautil.ApmUtils

class DialogClickListener(
    private val context: View.OnCreateContextMenuListener,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                (context as FirstChargeFragment).apply {
                    // The enabled state is switched on before the request starts.
                    onEnabledChanged(true)
                    // The subscription is added to the fragment's disposables, with loading shown;
                    // results go to PayInfoCallback and errors go to PayInfoErrorCallback.
                    ApmUtils.addTo(
                        ApmUtils.subscribeWithClickGuard(
                            RetrofitManager2.getApiService().getPriceChannelList(
                                UserBean.getUserBean()?.getId(),
                                firstRechargeResponse?.get(selectedIndex)?.priceId
                            ),
                            PayInfoCallback(this),PayInfoErrorCallback(this),
                            showLoading = true
                        ), disposables)
                }
            }

            1 -> {
                (context as AuthenticationDialog).apply {
                    // Statuses -1 and 0 open the authentication screen, 1 only closes, and 2
                    // records the user as verified; any other value, including null, leaves the
                    // dialog open.
                    when (AuthenticationDialog.authenticationStatus?.realPerson?.getStatus()) {
                        -1,0->{
                            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_mine/activity/authentication")
                                .navigation()
                            dismiss()
                        }

                        1->{
                            dismiss()
                        }
                        2->{
                            AppHelpers.showToast(getStringRes(R.string.text_authentication))
                            // The marked bean is written back through setUserBean so the verified
                            // state is kept.
                            val bean = UserBean.getUserBean()
                            bean?.markRealPersonVerified()
                            UserBean.setUserBean(bean)
                            dismiss()
                        }
                    }
                }
            }

            2 -> {
                var check:PayTypeVOListBean ?= null
                (context as ChoosePayWayDialog).adapter.data.forEach {
                    // If several items are chosen, the last one in adapter order wins.
                    if (it.isChoose){
                        check = it
                    }
                }
                // With nothing chosen the click does nothing and the dialog stays open.
                check?.let {
                    context.dismissAllowingStateLoss()
                }
            }

            else -> {
                (context as FirstChargeDialog).dismissAllowingStateLoss()
            }
        }
    }
}
