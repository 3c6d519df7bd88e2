/*
 * Shows one privilege package from a serialized MallBean argument, with its title, icon and days
 * left. It works through a UserBackpackViewModel shared with the host activity: binding clears
 * loadingFlag, and confirming raises it and calls openPackage with an OpenPackageSuccessAction.
 * That action then rewrites this dialog's views. The window width is set once the activity exists.
 */
package com.selrevik.module_main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.utils.loadImage as loadThumbnailImage
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import minebinding.MineDialogPrivilegeOpenPackageBinding

/**
 * 打开礼包的对话框
 */
@Route(path = "/module_mine/dialog/open_package")
class OpenPackageDialog : BaseDialogFragment<MineDialogPrivilegeOpenPackageBinding>() {
    /**
     * activityViewModels gives the host activity's instance, so the activity and its other
     * fragments see the same loadingFlag.
     */
    val viewModel: UserBackpackViewModel by activityViewModels()

    override fun bindData() {
        // Clears any loading state left over from an earlier open.
        viewModel.loadingFlag.value = false

        // The as? cast yields null when the argument is absent or of another type, so every field
        // below is read null-safely.
        val mall = arguments?.getSerializable("mallBean") as? MallBean
        // The title prefers langName and falls back to resourceName when langName is null or
        // empty, e.g. "" gives the resource name.
        binding.tvTitle.text = mall?.langName.takeUnless { it.isNullOrEmpty() } ?: mall?.resourceName
        binding.ivIcon.loadThumbnailImage(mall?.thumbnailUrl)
        // The day count is placed directly before the localized day word, e.g. 7 followed by that
        // word.
        binding.tvLeaveDay.text = "${mall?.privilegeExpireDays}${getString(R.string.text_day)}"

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 返回按鈕
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 確認打開
        binding.tvConfirm.setOnClickListener {
            viewModel.loadingFlag.value = true
            // A null id is sent as an empty string; on success OpenPackageSuccessAction reworks
            // this dialog.
            mall?.let { it1 -> viewModel.openPackage(it1, OpenPackageSuccessAction(this)) }
        }
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): MineDialogPrivilegeOpenPackageBinding {
        // Inflated without the container, so the width is set on the window in onActivityCreated
        // instead.
        return MineDialogPrivilegeOpenPackageBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The width is the screen width less 28dp, e.g. 1080px at density 3 gives 1080 - 84 =
        // 996px, leaving 14dp on each side when centered.
        dialog?.window?.setLayout(
            ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(28f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
