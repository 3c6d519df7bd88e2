/*
 * Shows a dialog that offers up to two gifts for unlocking a chat with one user, reading the user
 * id and gift list from the arguments that newInstance writes. initData checks those arguments,
 * sets up the two-column grid and the click listeners, and observes the view model's loading and
 * unlocked LiveData. The current choice lives in the adapter's selectedGift field: item clicks
 * update it and convert reads it to mark the selected cell. When unlocked becomes true, the dialog
 * resets the flag, opens an ARouter-routed charge dialog chosen by the user's first-charge state,
 * and dismisses itself.
 */
package com.selrevik.module_main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.module_net.response.ChatGiftUnlockBean
import com.example.module_net.response.UserBean
import com.selrevik.module_main.present.ChatGiftUnlockViewModel
import databinding.ChatGiftUnlockBinding
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBinding as LayoutBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import androidx.viewbinding.ViewBindings

class ChatGiftUnlockDialog : BaseDialogFragment<LayoutBinding>() {
    /**
     * Filled from the arguments in initData. A null value there makes the dialog dismiss itself
     * with an error toast.
     */
    var chatUserId: String? = null

    private var gifts: List<ChatGiftUnlockBean>? = null

    /**
     * Created together with the dialog. It holds both the gift list and the current selection.
     */
    val adapter = GiftAdapter()
    /**
     * Scoped to this fragment and created on first access, which is the first observe call in
     * initData.
     */
    val viewModel by lazy { ViewModelProvider(this)[ChatGiftUnlockViewModel::class.java] }

    override fun initData() {
        arguments?.let {
            chatUserId = it.getString(KEY_CHAT_USER_ID)
            // Only the first two gifts are offered.
            gifts = (it.getSerializable(KEY_GIFTS) as? ArrayList<ChatGiftUnlockBean>)?.take(2)
        }
        // Local copies let the null check smart-cast, since the mutable properties cannot be
        // smart-cast. An empty list still passes here and leaves no gift preselected below.
        val chatUserId = chatUserId
        val gifts = gifts
        // Returns before any view wiring, so a dialog with bad arguments registers no listeners or
        // observers.
        if (chatUserId == null || gifts == null) {
            dismiss()
            AppHelpers.showToast(getStringRes(R.string.text_unknown_error))
            return
        }
        // The cast works because createBinding always returns a ChatGiftUnlockBinding.
        with(binding as ChatGiftUnlockBinding) {
            // Two columns fit both offered gifts in a single row.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.adapter = adapter

            // Tapping this view only closes the dialog. Nothing is sent.
            subtitleView.setOnClickListener {
                dismiss()
            }
            // Sending is delegated to ChatGiftSendClickListener, which receives this dialog and 0.
            sendGiftView.setOnClickListener(ChatGiftSendClickListener(this@ChatGiftUnlockDialog, 0))

            // The dialog closes only on true. A false or null value leaves it open.
            viewModel.loading.observe(this@ChatGiftUnlockDialog) {
                if (it == true) {
                    dismiss()
                }
            }

            // The lambda's adapter parameter shadows the field and is typed as the base adapter,
            // so it is cast. notifyDataSetChanged rebinds every cell, which also clears isSelected
            // on the previously chosen gift.
            adapter.setOnItemClickListener { adapter, view, position ->
                adapter as GiftAdapter
                val selectedGift = adapter.data[position]
                adapter.selectedGift = selectedGift
                adapter.notifyDataSetChanged()
            }
            viewModel.unlocked.observe(this@ChatGiftUnlockDialog) {
                if (it == true) {
                    // LiveData delivers its last value again to a new observer, so resetting to
                    // false first keeps a later observer from opening the charge dialog a second
                    // time.
                    viewModel.unlocked.value = false
                    val userBean = UserBean.getUserBean()
                    if (userBean != null && userBean.getHasFirstCharge()) {
                        // Both branches look up and show with the same tag, so a charge dialog
                        // already added blocks a second one. showNow commits at once, while show
                        // commits later.
                        val fragment = parentFragmentManager.findFragmentByTag(DialogFragment::class.java.name)
                        if (fragment == null || !fragment.isAdded) {
                            (ARouter.getInstance().build("/module_common/dialog/first_charge")
                                .navigation() as DialogFragment)
                                .showNow(parentFragmentManager, DialogFragment::class.java.name)
                        }
                    } else {
                        val fragment = parentFragmentManager.findFragmentByTag(DialogFragment::class.java.name)
                        if (fragment == null || !fragment.isAdded) {
                            (ARouter.getInstance().build("/module_common/dialog/go_charge")
                                .navigation() as DialogFragment)
                                .show(parentFragmentManager, DialogFragment::class.java.name)
                        }
                    }
                    // The state-loss variant lets the dialog close even after its state has been
                    // saved.
                    dismissAllowingStateLoss()
                }
            }

            // The selection is set before setNewData, so the first bind already marks the first
            // gift. An empty list leaves the selection null.
            adapter.selectedGift = gifts.firstOrNull()
            adapter.setNewData(gifts)
        }
    }

    // Binds the required child views; a missing one is reported by its resource name.
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): LayoutBinding {
        val view = layoutInflater.inflate(R.layout.dialog_chat_gift_unlock, null, false)
        // id always holds the view currently being checked, so the exception names the first
        // missing view. For example, if rv_gift is absent, id is still R.id.rv_gift when the check
        // fails.
        var id = R.id.cl_dialog
        if (ViewBindings.findChildViewById(view, R.id.cl_dialog) as ConstraintLayout? != null) {
            id = R.id.iv_end_bg
            if (ViewBindings.findChildViewById(view, R.id.iv_end_bg) as ImageView? != null) {
                id = R.id.rv_gift
                val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_gift) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.tv_cancel
                    val cancelView = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
                    if (cancelView != null) {
                        id = R.id.tv_send_gift
                        val sendGiftView = ViewBindings.findChildViewById(view, R.id.tv_send_gift) as TextView?
                        if (sendGiftView != null) {
                            id = R.id.tv_title
                            if (ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? != null) {
                                // cl_dialog, iv_end_bg and tv_title are only checked for presence
                                // and are not passed on. The root view is cast to
                                // ConstraintLayout.
                                return ChatGiftUnlockBinding(
                                    view as ConstraintLayout,
                                    recyclerView,
                                    cancelView,
                                    sendGiftView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class GiftAdapter :
        BaseQuickAdapter<ChatGiftUnlockBean, RecyclerViewHolder<*>>(R.layout.chat_item_gift_unlock) {
        var selectedGift: ChatGiftUnlockBean? = null

        override fun convert(helper: RecyclerViewHolder<*>, item: ChatGiftUnlockBean?) {
            // This compares with the bean's equals, so only the cell whose item matches
            // selectedGift is drawn selected.
            helper.itemView.isSelected = item == selectedGift
            helper.getView<TextView>(R.id.tv_gift_price).text = item?.price
            helper.getView<ImageView>(R.id.iv_gift).loadImage(item?.icon)
        }
    }

    companion object {
        private const val KEY_CHAT_USER_ID = "key_chat_user_id"
        private const val KEY_GIFTS = "key_gifts"

        /**
         * Nothing is returned: the dialog is built and shown at once with a null tag. Null
         * arguments are still stored, and initData then rejects them.
         */
        fun newInstance(
            chatUserId: String?,
            gifts: ArrayList<ChatGiftUnlockBean>?,
            fragmentManager: FragmentManager,
        ) {
            ChatGiftUnlockDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_CHAT_USER_ID, chatUserId)
                    // ArrayList is Serializable, and initData reads the list back through the same
                    // key.
                    putSerializable(KEY_GIFTS, gifts)
                }
            }.show(fragmentManager, null)
        }
    }
}
