/*
 * Hosts a two-step id-card gift flow, a form fragment and then a success fragment, swapped inside
 * one container. The dialog shares GiveIdCardViewModel at activity scope, clears userInfo and
 * loads mallBean from arguments into it. It closes itself when isLoading turns true and moves to
 * the success step when giveSuccess turns true, resetting each flag to false after acting.
 */
package com.selrevik.module_main.ui.dialog.userBackpack

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.binding.EmptyStateBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.ui.fragment.useIdCard.GiveIdCardFragment
import com.selrevik.module_main.ui.fragment.useIdCard.GiveIdCardSuccessFragment
import com.selrevik.module_main.ui.viewmodel.GiveIdCardViewModel
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * 用户赠送身份卡
 */
@Route(path = "/module_mine/dialog/giveIdCard")
class UserGiveIdCardDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * Being activity-scoped, its values outlive this dialog, so bindData overwrites userInfo and
     * mallBean on each open.
     */
    private val viewModel by activityViewModels<GiveIdCardViewModel>()
    private val giveIdCardFragment by lazy {
        GiveIdCardFragment()
    }
    private val giveIdCardSuccessFragment by lazy {
        GiveIdCardSuccessFragment()
    }

    override fun bindData() {
        //更新数据
        viewModel.apply {
            userInfo.value = null
            mallBean.value = arguments?.getSerializable("mallBean") as? MallBean
            // LiveData replays its latest value to new observers, so resetting isLoading to false
            // keeps a later observer on the same activity-scoped value from closing at once.
            isLoading.observe(this@UserGiveIdCardDialog) {
                if (it == true) {
                    dismissAllowingStateLoss()
                    viewModel.isLoading.value = false
                }
            }
        }
        showFragment(0)

        viewModel.giveSuccess.observe(this) {
            if (it == true) {
                viewModel.giveSuccess.value = false
                showFragment(1)
            }
        }


    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        any: ViewGroup?,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.module_mine_dialog_user_give_id_card, null, false)
        // 布局中必须包含 fragment 容器
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_give_id_card) == null) {
            val resourceName = view.resources.getResourceName(R.id.fl_give_id_card)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return EmptyStateBinding(view as ConstraintLayout, 4)
    }

    private fun showFragment(current: Int) {
        // 0 selects the form fragment and any other value selects the success fragment, each
        // created lazily once and reused.
        val newFragment = if (current == 0) giveIdCardFragment else giveIdCardSuccessFragment
        childFragmentManager.apply {
            //移除旧fragment
            findFragmentById(R.id.fl_give_id_card)?.let {
                beginTransaction().remove(it).commitAllowingStateLoss()
            }
            //添加新fragment
            beginTransaction()
                .add(R.id.fl_give_id_card, newFragment, newFragment.javaClass.name)
                .commitAllowingStateLoss()
        }
    }
}
