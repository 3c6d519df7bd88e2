/*
 * Shows the user's diamond balance and a three-column grid of diamond items, and reacts to
 * exchange results. inflateBinding builds the binding by hand, initViews sets up the grid, and
 * loadData attaches LiveData observers before requesting the list. The observers fill the adapter,
 * the balance text and the tips dialog. Both view models come from activityViewModels, so this
 * fragment shares their state with anything else in the hosting activity.
 */
package com.lantaren.ui.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.HeaderListBinding
import com.emicaluclator.loancalculations.R
import com.example.common.widget.StatusBarView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.LantaRenDiamondsAdapter
import com.lantaren.ui.dialog.agency.DiamondExchangeTipsDialog
import com.lantaren.ui.viewmodel.LantaRenDiamondsFragmentViewModel
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseTipDialog
import androidx.viewbinding.ViewBindings

class LantaRenDiamondsFragment : BaseFragment<HeaderListBinding>() {

  private val walletViewModel: LantaRenWalletViewModel by activityViewModels()
  val diamondsViewModel: LantaRenDiamondsFragmentViewModel by activityViewModels()

  val adapter = LantaRenDiamondsAdapter()
  var binding2: BaseTipDialog? = null

  // Binds the required child views; a missing one fails with its resource name
  override fun inflateBinding(inflater: LayoutInflater): HeaderListBinding {
    val view = inflater.inflate(R.layout.lantaren_fragment_diamonds, null)
    // id always names the view currently being looked up, so a failed lookup reports the first
    // missing view. All seven views are required, though only bg_top, the diamond text, the root
    // and the list reach the binding.
    var id = R.id.bg_top
    val bgTop: View? = ViewBindings.findChildViewById(view, R.id.bg_top)
    if (bgTop != null) {
      id = R.id.goldSellerGroup
      if ((ViewBindings.findChildViewById(view, R.id.goldSellerGroup) as Group?) != null) {
        id = R.id.iv_voice_room_diamond_gold
        if ((ViewBindings.findChildViewById(view, R.id.iv_voice_room_diamond_gold) as ImageView?) != null) {
          id = R.id.rv_voice_room_diamond_top_up_list
          val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_voice_room_diamond_top_up_list) as RecyclerView?
          if (recyclerView != null) {
            id = R.id.sbv_voice_room_diamond_bar
            if ((ViewBindings.findChildViewById(view, R.id.sbv_voice_room_diamond_bar) as StatusBarView?) != null) {
              id = R.id.tv_voice_room_diamond
              val diamondText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_diamond) as TextView?
              if (diamondText != null) {
                id = R.id.tv_voice_room_diamond_tip
                if ((ViewBindings.findChildViewById(view, R.id.tv_voice_room_diamond_tip) as TextView?) != null) {
                  id = R.id.tv_voice_room_diamond_top_up
                  if ((ViewBindings.findChildViewById(view, R.id.tv_voice_room_diamond_top_up) as TextView?) != null) {
                    return HeaderListBinding(bgTop, diamondText, view as ConstraintLayout, recyclerView)
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  fun immersionBarEnabled(): Boolean {
    return true
  }

  override fun initViews() {
    binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
    // The 3 here must match the span count of the layout manager, since the decoration derives
    // each item's column from its position.
    binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 10, true))
    binding.recyclerView.adapter = adapter
  }

  override fun initListeners() {

  }

  override fun loadData() {

    walletViewModel.wallet.observe(this) {
      // diamondNum is null when the wallet is null, which leaves the text empty.
      val diamondNum = it?.diamondNum
      binding.titleText.text = diamondNum
    }
    diamondsFragmentViewModel().diamondsListLiveData.observe(this) {
      adapter.setNewData(it)
    }
    diamondsFragmentViewModel().exchangeSuccessLiveData.observe(this) {
      // This runs for any emitted value, false or null included. Only true refetches the wallet,
      // which refreshes the balance through the observer above, and shows the toast.
      onEnabledChanged(false)
      if (it == true) {
        walletViewModel.getWallet()
        AppHelpers.showToast(getString(R.string.lantaren_text_redemption_successful))
      }
    }
    diamondsFragmentViewModel().exchangeResultLiveData.observe(this){
      // A null or empty result shows nothing. Any other value opens the tips dialog under the tag
      // exchangeDiamondTips.
      if (it.isNullOrEmpty().not()){
        DiamondExchangeTipsDialog().show(parentFragmentManager, "exchangeDiamondTips")
      }
    }
    // The list comes back through diamondsListLiveData, not as a return value.
    diamondsFragmentViewModel().getDiamondsList()
    adapter.onItemClickListener = LantaRenListenerAdapter(this, 3)
  }


  /**
   * Splits spacing across columns so every gap between items is the same width. With includeEdge
   * the outer edges and the first row's top also get a full spacing; without it only inner gaps
   * are spaced.
   */
  class GridSpacingItemDecoration(
    private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean
  ) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
      outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
      val position = parent.getChildAdapterPosition(view) // item position
      val column = position % spanCount // item column

      if (includeEdge) {
        // Example with spanCount 3 and spacing 10: the columns get left and right offsets of (10,
        // 3), (7, 6) and (4, 10). Each inner gap is 3+7 or 6+4 = 10, and both outer edges are 10.
        outRect.left =
          spacing - column * spacing / spanCount
        outRect.right =
          (column + 1) * spacing / spanCount

        // Only the first row gets a top offset, so the list has a top edge and rows are one
        // spacing apart.
        outRect.top = if (position < spanCount) spacing else 0
        outRect.bottom = spacing
      } else {
        // With the same numbers the columns get (0, 7), (3, 4) and (6, 0), so inner gaps are 10
        // and the outer edges get none. Rows after the first get spacing on top only.
        outRect.left = column * spacing / spanCount
        outRect.right =
          spacing - (column + 1) * spacing / spanCount
        outRect.top = if (position < spanCount) 0 else spacing
        outRect.bottom = 0
      }
    }
  }

  fun diamondsFragmentViewModel(): LantaRenDiamondsFragmentViewModel {
    return diamondsViewModel
  }

  companion object{
    private const val DEFAULT_VALUE = 0

  }
}
