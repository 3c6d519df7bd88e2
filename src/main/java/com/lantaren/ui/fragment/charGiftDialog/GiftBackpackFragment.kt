/*
 * Shows the user's backpack gifts in a four-column grid and lets one be chosen by tapping. The
 * chosen index lives in the adapter's selectedPosition, and getGiftDisplayVO turns it into the
 * gift the send dialog asks for. loadData requests the list from a view model scoped to this
 * fragment, then feeds each result into the adapter.
 */
package com.lantaren.ui.fragment.charGiftDialog

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.EmptyStateBinding
import databinding.FragmentVoiceRoomGiftBinding
import com.net.retrofit.bean.LantaRenGiftBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.charGift.GiftBackpackAdapter
import com.lantaren.ui.dialog.charGiftDialog.ChatSendGiftDialogFragment
import com.lantaren.ui.viewmodel.charGiftDialog.CharGiftBackpackViewModel
import com.lantaren.ui.viewmodel.charGiftDialog.CharSendGiftViewModel

class GiftBackpackFragment : BaseFragment<ViewBinding>(), ChatSendGiftDialogFragment.GiftDisplayProvider {

    private val backpackViewModel: CharGiftBackpackViewModel by viewModels()
    val sendGiftViewModel: CharSendGiftViewModel by activityViewModels()

    val backpackAdapter = GiftBackpackAdapter()

    /**
     * Holds the latest list from backpackGifts; it is null before the first result and whenever a
     * result is null.
     */
    private var gifts: ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentVoiceRoomGiftBinding.inflate(inflater)
    }

    override fun initViews() {
        (binding as FragmentVoiceRoomGiftBinding).giftList.run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = backpackAdapter
            backpackAdapter.bindToRecyclerView(this)
        }
        backpackAdapter.run {
            setOnItemClickListener { _, _, position ->
                // The tapped gift becomes the one to send.
                selectedPosition = position
                // Every item is rebound, so the rows for both the old selection and the new one
                // redraw.
                notifyDataSetChanged()
            }
        }

    }

    override fun initListeners() {

    }

    override fun loadData() {
        backpackViewModel.getLantaRenGiftBackpackList()
        // LiveData hands its latest value to a newly active observer, so a result that lands
        // before this line runs is still delivered.
        backpackViewModel.backpackGifts.observe(this) {
            gifts = it
            backpackAdapter.run {
                // A null list sets no empty view here; only a non-null empty list does.
                if (it != null && it.isEmpty()) {
                    setEmptyView(
                        EmptyStateBinding.inflateViewByGift(
                            layoutInflater,
                            (binding as FragmentVoiceRoomGiftBinding).giftList
                        ).rootView
                    )
                }
                setNewData(gifts)
            }
        }
    }

    /**
     * 获取选中的礼物
     */
    override fun getGiftDisplayVO(): LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO? {
        val position: Int = backpackAdapter.selectedPosition
        // A negative position, such as -1, means nothing is selected yet and gives null.
        return if (position < 0) {
            null
        } else {
            backpackAdapter.data[position]
        }
    }
}
