/*
 * One click listener serves three screens, and page picks the branch and the type hostFragment is
 * cast to, so a mismatched host throws ClassCastException. Page 0 asks MainVoiceFragment's view
 * model to check the user's own room status. Page 1 opens a popup below contentLayout that filters
 * coin transactions by type, flipping an arrow icon up while it is open. Any other page follows or
 * unfollows the current room from LantaRenTopBarFragment.
 */
package com.lantaren.ui.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.GoldChangeRecord
import com.lantaren.ui.dialog.LantaRenTransactionDetailsFilterPopupWindow
import altaria.PopupWindowUtils

class LantaRenClickListener(
    val hostFragment: BaseFragment<*>,
    val page: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (page) {
            0 -> {
                (hostFragment as MainVoiceFragment).apply {
                    // An own room opens it, no room yet opens the create page.
                    viewModel.checkMyLantaRenStatus(LantaRenOpenAction, LantaRenCreateAction, this)
                }
            }

            1->{
                (hostFragment as LantaRenTransactionDetailsCoinsFragment).apply {
                    val inflater = this.layoutInflater
                    binding.apply {
                        val model = viewModel
                        // Each entry pairs a shown label with a type key; picking one writes the
                        // whole entry to the view model's filterDialog value and dismisses the
                        // popup.
                        val data = listOf(
                            GoldChangeRecord(getStringRes(R.string.text_treansaction_all),"ALL"),
                            GoldChangeRecord(getStringRes(R.string.text_treansaction_top_uo),"TOP_UP"),
                            GoldChangeRecord(getStringRes(R.string.text_treansaction_gift),"GIFT"),
                            GoldChangeRecord(getStringRes(R.string.text_treansaction_game),"GAME")
                        )
                        // contentLayout only supplies layout params here; attachToRoot is false
                        // because the view belongs to the popup window.
                        val popUview =
                            inflater.inflate(R.layout.lantaren_popu_transaction_details_filter, contentLayout, false)
                        val popWindow = PopupWindow(popUview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                        val recyclerView = popUview.findViewById<RecyclerView>(R.id.rv_transaction_filter)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + popUview.resources.getResourceName(R.id.rv_transaction_filter)
                            )
                        // Outside touches dismiss the popup, and every dismissal, after a pick or
                        // not, turns the arrow back down after it was turned up when shown.
                        popWindow.apply {
                            setOutsideTouchable(true)
                            setFocusable(true)
                            setOnDismissListener(PopupWindow.OnDismissListener {
                                ivIcon.setImageResource(R.mipmap.lantaren_icon_theme_arrow_down)
                            })

                        }
                        val adapter = LantaRenTransactionDetailsFilterPopupWindow.TransactionFilterAdapter()
                        recyclerView.apply {
                            layoutManager = LinearLayoutManager(contentLayout.context)
                            this.adapter = adapter
                        }
                        adapter.setNewData(data)
                        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, pos ->
                            model.filterDialog.value = data[pos]
                            popWindow.dismiss()
                        }
                        // Anchored on contentLayout with Gravity.BOTTOM, no x offset and a y
                        // offset of 4 dp converted to pixels.
                        PopupWindowUtils.showAtLocation(
                            popWindow, contentLayout,
                            0, ScreenUtil.dpToPx(4f), Gravity.BOTTOM
                        )
                        binding.ivIcon.setImageResource(R.mipmap.lantaren_icon_theme_arrow_up)
                    }
                }
            }

            else -> {
                (hostFragment as LantaRenTopBarFragment).apply {
                    // Without room info or a room id the click does nothing. A selected view sends
                    // false to followUser and an unselected one true, so each request goes against
                    // the view's current selected state.
                    roomViewModel.roomInfo?.roomInfo?.roomId?.let { rid ->
                        if (v.isSelected){
                            lantaRenViewModel.followUser(rid, false)
                        }else{
                            lantaRenViewModel.followUser(rid, true)
                        }
                    }
                }
            }
        }
    }
}
