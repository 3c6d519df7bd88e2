/*
 * Shows the success screen of the give-ID-card flow: it reads the product thumbnail and the user's
 * avatar, nickname and ID from a view model shared with the host activity and draws them into a
 * view binding it builds itself. inflateBinding inflates the layout and checks every required
 * child before the binding is made. loadData registers LiveData observers so the views follow
 * later changes to the shared data. The confirm button only writes to the shared model's
 * isLoading.
 */
package com.selrevik.module_main.ui.fragment.useIdCard

import databinding.ModuleMineDialogFragmentGiveIdCardSuccessBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadImage as loadThumbnail
import com.example.common.view.videoPhotoView.setDebouncedClickListener
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.GiveIdCardViewModel
import androidx.viewbinding.ViewBindings

class GiveIdCardSuccessFragment : BaseFragment<ModuleMineDialogFragmentGiveIdCardSuccessBinding>() {
    /**
     * activityViewModels returns the instance scoped to the host activity, so this fragment sees
     * the mallBean and userInfo values that other screens of the same activity have set.
     */
    private val viewModel by activityViewModels<GiveIdCardViewModel>()


    override fun initViews() {
    }

    override fun initListeners() {
        // The debounced listener keeps rapid repeat taps from firing again at once. Setting
        // isLoading to true is the whole effect here; whatever happens next is up to whoever
        // observes isLoading on the shared model.
        mBinding.tvGiveIdCardSuccessOk.setDebouncedClickListener {
            viewModel.isLoading.value = true
        }

    }



    override fun loadData() {
        // Observers bound to the fragment's lifecycle only get values while it is at least
        // started. A null bean is skipped, so the logo keeps whatever image it last had.
        viewModel.mallBean.observe(this) { bean ->
            bean?.let {
                mBinding.ivGiveIdCardLogoSuccess.loadThumbnail(bean.thumbnailUrl)
            }
        }
        viewModel.userInfo.observe(this) { info ->
            if (info==null){
                mBinding.ivGiveIdCardUserSuccessAvatar.loadResourceImageNullable(com.emicaluclator.loancalculations.R.mipmap.icon_give_id_card_default)
                mBinding.ivGiveIdCardUserSuccessName.text = "xxxxx"
                mBinding.ivGiveIdCardUserSuccessId.text = String.format(getStringRes(com.emicaluclator.loancalculations.R.string.text_id_format),"xxxxxx")
            }else{
                info.let {
                    // loadCircleImageWithDefault takes the avatar value as is, so any null or
                    // empty avatar is left to that helper to handle.
                    mBinding.ivGiveIdCardUserSuccessAvatar.loadCircleImageWithDefault(it.avatar)
                    mBinding.ivGiveIdCardUserSuccessName.text = it.nickname
                    mBinding.ivGiveIdCardUserSuccessId.text = String.format(getStringRes(com.emicaluclator.loancalculations.R.string.text_id_format),it.userId)
                }
            }
        }
    }


    override fun inflateBinding(inflater: LayoutInflater): ModuleMineDialogFragmentGiveIdCardSuccessBinding {
        // Passing a null parent with attachToRoot false returns a detached view. Because there is
        // no container, the root's layout params are not worked out against one.
        val view = inflater.inflate(
            com.emicaluclator.loancalculations.R.layout.module_mine_dialog_fragment_give_id_card_success,
            null,
            false
        )
        // Every required child must be present; the ID of the first missing one is reported
        var id = com.emicaluclator.loancalculations.R.id.cl_give_id_card_success_info
        // The info container, tip and title are only checked to exist. Their references are not
        // passed into the binding constructor, so code that uses the binding cannot reach them
        // through it.
        if ((ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.cl_give_id_card_success_info) as ConstraintLayout?) != null) {
            id = com.emicaluclator.loancalculations.R.id.iv_give_id_card_logo_success
            val ivLogo = ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.iv_give_id_card_logo_success) as ImageView?
            if (ivLogo != null) {
                id = com.emicaluclator.loancalculations.R.id.iv_give_id_card_user_success_avatar
                val ivAvatar = ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.iv_give_id_card_user_success_avatar) as ImageView?
                if (ivAvatar != null) {
                    id = com.emicaluclator.loancalculations.R.id.iv_give_id_card_user_success_id
                    val tvUserId = ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.iv_give_id_card_user_success_id) as MarqueeTextView?
                    if (tvUserId != null) {
                        id = com.emicaluclator.loancalculations.R.id.iv_give_id_card_user_success_name
                        val tvUserName = ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.iv_give_id_card_user_success_name) as MarqueeTextView?
                        if (tvUserName != null) {
                            id = com.emicaluclator.loancalculations.R.id.tv_give_id_card_success_ok
                            val tvOk = ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.tv_give_id_card_success_ok) as ConfirmGradientTextView?
                            if (tvOk != null) {
                                id = com.emicaluclator.loancalculations.R.id.tv_give_id_card_success_tip
                                if ((ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.tv_give_id_card_success_tip) as TextView?) != null) {
                                    id = com.emicaluclator.loancalculations.R.id.tv_give_id_card_success_title
                                    if ((ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.tv_give_id_card_success_title) as TextView?) != null) {
                                        id = com.emicaluclator.loancalculations.R.id.view_give_id_card_success
                                        val viewSuccess: View? = ViewBindings.findChildViewById(view, com.emicaluclator.loancalculations.R.id.view_give_id_card_success)
                                        if (viewSuccess != null) {
                                            // The root is cast to ConstraintLayout. A layout whose
                                            // root is some other type would fail here with a
                                            // ClassCastException, not with the missing-view error
                                            // below.
                                            return ModuleMineDialogFragmentGiveIdCardSuccessBinding(
                                                view as ConstraintLayout, ivLogo, ivAvatar, tvUserId, tvUserName,
                                                tvOk, viewSuccess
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
        // Reaching here means a check failed. For example, if the logo view is absent, id still
        // holds iv_give_id_card_logo_success, and getResourceName turns it into the form
        // "<package>:id/iv_give_id_card_logo_success" for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
