/*
 * Shows a gift list in a four-column grid, lets the user pick one by tapping, and hands the pick
 * to the send dialog through getGiftDisplayVO. The list comes only from the gifts property, which
 * is read once in initViews, so it must be set before the views are built.
 */
package com.lantaren.ui.fragment.charGiftDialog

import androidx.viewbinding.ViewBinding
import android.util.Log
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.EmptyStateBinding
import databinding.FragmentVoiceRoomGiftBinding
import com.net.retrofit.bean.LantaRenGiftBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.charGift.GiftAdapter
import com.lantaren.ui.dialog.charGiftDialog.ChatSendGiftDialogFragment
import com.lantaren.ui.viewmodel.charGiftDialog.CharSendGiftViewModel

class GiftFragment : BaseFragment<ViewBinding>(), ChatSendGiftDialogFragment.GiftDisplayProvider {

    val viewModel: CharSendGiftViewModel by activityViewModels()
    val giftAdapter = GiftAdapter()

    /**
     * Assigning this after initViews does not update the adapter, because setNewData reads it only
     * there.
     */
    var gifts: ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentVoiceRoomGiftBinding.inflate(inflater)
    }

    override fun initViews() {
        // Logs the adapter instance and its selection so this call can be matched with later reads
        // in getGiftDisplayVO.
        Log.d("送礼碎片", "初始化 $giftAdapter giftAdapter.mCurrentPosition = ${giftAdapter.selectedPosition}")

        (binding as FragmentVoiceRoomGiftBinding).run {
            giftList.run {
                layoutManager = GridLayoutManager(this@GiftFragment.context, 4)
                adapter = giftAdapter
                giftAdapter.bindToRecyclerView(this)
            }
            giftAdapter.run {
                setOnItemClickListener { _, _, position ->
                    // The tapped gift becomes the one to send.
                    selectedPosition = position
                    notifyDataSetChanged()
                }
                // Set before the data, so the adapter can show it whenever the list is empty.
                setEmptyView(
                    EmptyStateBinding.inflateViewByGift(layoutInflater, giftList).rootView
                )
                setNewData(this@GiftFragment.gifts)

            }
        }

    }

    override fun initListeners() {

    }

    override fun loadData() {

    }

    /**
     * 获取选中的礼物
     */
    override fun getGiftDisplayVO(): LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO? {
        Log.d("送礼碎片", "获取 $giftAdapter giftAdapter.mCurrentPosition = ${giftAdapter.selectedPosition}")
        val position: Int = giftAdapter.selectedPosition
        // A negative selectedPosition means no gift has been tapped yet and gives null; otherwise
        // the item at that index is returned.
        return if (position < 0) {
            null
        } else {
            giftAdapter.data[position]
        }
    }
}
