/*
 * Shows a bottom menu of moderation actions for one room user and sends the chosen action to a
 * view model. inflateBinding checks that the required children exist and wraps them in
 * BlurFooterBinding. initData reads the user from the arguments and builds the menu from the
 * caller's room role and the user's state. Each row holds a string resource id, which serves both
 * as the label and as the key that picks the action. Admin and kick actions go through the
 * activity-wide room view model; the other actions go through a per-dialog view model that is
 * bound to the activity's service binder.
 */
package com.lantaren.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.widget.BlurView3
import com.net.retrofit.bean.LantaRenUserInfoResponse
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenMoreUserViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import app.lantaren.binding.BlurFooterBinding
import app.lantaren.binding.MicDialogItemBinding

@Route(path = "/module_lantaren/dialog/moreUser")
class LantaRenMoreUserDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Scoped to the host activity, so room state is shared with the activity and other dialogs.
     */
    private val roomViewModelLazy: LantaRenViewModel by activityViewModels()
    /**
     * Resolved lazily on first access, which must come after the view exists because the delegate
     * observes with viewLifecycleOwner.
     */
    private val moreUserViewModelLazy = MoreUserViewModelDelegate(this)

    val moreUserViewModel: LantaRenMoreUserViewModel get() = moreUserViewModelLazy.value
    val roomViewModel: LantaRenViewModel get() = roomViewModelLazy

    private var selectedUserInfo: LantaRenUserInfoResponse? = null
    val userInfo: LantaRenUserInfoResponse? get() = selectedUserInfo

    /**
     * String resource ids of the menu rows, in display order; initData appends to it on each run.
     */
    val menuItems = arrayListOf<Int>()
    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_user_info_more, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.bvLantaRenGift
        val blurView = ViewBindings.findChildViewById<BlurView3>(view, R.id.bvLantaRenGift)
        if (blurView != null) {
            missingId = R.id.view
            val divider = ViewBindings.findChildViewById<View>(view, R.id.view)
            if (divider != null) {
                missingId = R.id.voice_room_btn_dialog_user_more_rig
                val button = ViewBindings.findChildViewById<Button>(view, R.id.voice_room_btn_dialog_user_more_rig)
                if (button != null) {
                    missingId = R.id.voice_room_rv_dialog_user_more_rig
                    val recyclerView =
                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.voice_room_rv_dialog_user_more_rig)
                    if (recyclerView != null) {
                        return BlurFooterBinding(view as ConstraintLayout, blurView, divider, button, recyclerView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isBlurEnabled(): Boolean {
        return true
    }
    override fun getDialogHeight(): Int {
        return 80
    }

    override fun initData() {
        val decorView = requireActivity().window.decorView
        val viewGroup = decorView.findViewById<ViewGroup>(android.R.id.content)
        val binding = binding as BlurFooterBinding
        // Blurs what lies behind the dialog by sampling the activity's content root.
        binding.blurView.setupBlur(viewGroup, 20f)


        // The argument must be present: the non-null cast throws if it is missing or null.
        selectedUserInfo =
            arguments?.getSerializable("lantaRenUserInfoResponse") as LantaRenUserInfoResponse
        // This sets the target user for the per-dialog view model, whose calls take no id. First
        // access here also creates that view model and subscribes it to the binder.
        moreUserViewModel.targetUserId = selectedUserInfo?.id

        roomViewModel.roomInfo.value?.let {

            // 机主
            if (it.isOwner) {
                menuItems.add(R.string.lantaren_text_kick_user_out_of_room)
            } else if (it.isManager && selectedUserInfo?.isOwner == false && selectedUserInfo?.isManager == false) {
                menuItems.add(R.string.lantaren_text_kick_user_out_of_room)
            }
        }

        // Only the owner gets an admin toggle, and the label follows the user's current manager
        // flag.
        roomViewModel.roomInfo.value?.let {
            if (it.isOwner) {
                if (selectedUserInfo?.isManager == true) {
                    menuItems.add(R.string.lantaren_text_remove_admin)
                } else {
                    menuItems.add(R.string.lantaren_text_set_admin)
                }
            }
        }

        // Only the exact value "YES" counts as set; null or any other value shows the add or ban
        // option.
        if (selectedUserInfo?.blackStatus == "YES") {
            menuItems.add(R.string.lantaren_text_remove_black_list)
        } else {
            menuItems.add(R.string.lantaren_text_add_black_list)
        }

        if (selectedUserInfo?.muteStatus == "YES") {
            menuItems.add(R.string.lantaren_text_un_ban_on_send_msg)
        } else {
            menuItems.add(R.string.lantaren_text_ban_on_send_msg)
        }

        // Example: the owner viewing a manager whose blackStatus is "YES" and muteStatus is "NO"
        // gets kick, remove admin, remove from blacklist, ban on send msg, report. A manager
        // viewing an ordinary user gets kick, add to blacklist, ban on send msg, report.
        menuItems.add(R.string.lantaren_text_report_user)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = MoreUserAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setNewData(menuItems)

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // Dispatch is by string resource id, so each label must match one branch. An unmatched
            // id does nothing and leaves the dialog open.
            when (item as Int) {
                R.string.lantaren_text_set_admin -> {
                    selectedUserInfo?.let {
                        // Set admin passes the id explicitly to the room view model, while remove
                        // admin relies on targetUserId set earlier.
                        roomViewModel.setAdmin(it.id.toString())
                    }
                    dismiss()
                }

                R.string.lantaren_text_remove_admin -> {
                    moreUserViewModel.removeAdmin()

                    dismiss()
                }

                R.string.lantaren_text_kick_user_out_of_room -> {
                    selectedUserInfo?.let {

                        roomViewModel.kickUser(
                            id = roomViewModel.roomInfo.value?.id.toString(),
                            userId = it.id.toString()
                        )
                    }

                    dismiss()
                }

                R.string.lantaren_text_add_black_list -> {
                    moreUserViewModel.addBlack()
                    dismiss()
                }

                R.string.lantaren_text_remove_black_list -> {
                    moreUserViewModel.removeBlack()
                    dismiss()
                }

                R.string.lantaren_text_report_user -> {
                    moreUserViewModel.report()
                    dismiss()
                }

                R.string.lantaren_text_ban_on_send_msg -> {
                    moreUserViewModel.addMute()
                    dismiss()
                }

                R.string.lantaren_text_un_ban_on_send_msg -> {
                    moreUserViewModel.removeMute()
                    dismiss()
                }
            }
        }
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }
    /**
     * Renders each resource id as the text of a MicDialogItemBinding row.
     */
    class MoreUserAdapter : BaseBindingAdapter<Int, ViewBinding>() {
        override fun inflateBinding(
            parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater
        ): ViewBinding = MicDialogItemBinding.inflate(layoutInflater, parent, false)


        override fun convert(helper: ViewBindingHolder<ViewBinding>, item: Int) {
            with(helper.binding as MicDialogItemBinding) {
                this.micLabel.setText(item)
            }
        }

    }

    /**
     * Creates the view model on first read and caches it, so the binder observer is registered
     * only once.
     */
    class MoreUserViewModelDelegate(private val fragment: Fragment) :
        Lazy<LantaRenMoreUserViewModel> {
        private var cachedViewModel: LantaRenMoreUserViewModel? = null
        override val value: LantaRenMoreUserViewModel
            get() {
                // The host must be LantaRenActivity. The cast runs on every access, even once the
                // view model is cached.
                val activity = fragment.requireActivity() as LantaRenActivity
                // The view model is stored in the fragment's own ViewModelStore, so it lives only
                // as long as this dialog.
                return cachedViewModel ?: ViewModelProvider(
                    fragment.viewModelStore, fragment.defaultViewModelProviderFactory
                ).get(LantaRenMoreUserViewModel::class.java)
                    .also { viewModel ->
                        activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) { binder ->
                            if (binder == null) {
                                viewModel.onUnbind()
                            } else {
                                viewModel.onBind(binder)
                            }
                        }
                        cachedViewModel = viewModel
                    }
            }

        override fun isInitialized(): Boolean {
            return cachedViewModel != null
        }
    }
}
