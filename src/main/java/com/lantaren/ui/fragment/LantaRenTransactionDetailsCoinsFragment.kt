/*
 * Shows a paged list of coin transactions with expense and income totals, along with a filter type
 * and a date held in a fragment-scoped view model. initViews seeds the date from today and
 * attaches the adapter, initListeners passes click, filter, refresh and load-more events to
 * listener objects, and loadData registers observers before triggering the first refresh. Each
 * viewModel.result value fills the totals and either replaces or appends list items, with
 * pageIndex tracking the adapter's item count. The date travels through the activity-scoped view
 * model: onClick writes year, month and day into unreadCount, pendingCount and giftCount, and the
 * muted observer reads them back.
 */
package com.lantaren.ui.fragment

import androidx.viewbinding.ViewBinding
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.RoomListBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ColorUtils
import com.net.retrofit.bean.`LantaRenBaseEnum$DetailsFilterTypeEnum` as DetailsFilterTypeEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.LantaRenCoinsDetailsAdapter
import com.lantaren.ui.dialog.GoldChangeRecord
import com.lantaren.ui.dialog.LantaRenChooseTimeDialog
import com.lantaren.ui.viewmodel.LantaRenBadgeViewModel
import com.lantaren.ui.viewmodel.LantaRenTransactionDetailsCoinsViewModel
import app.binding.EmptyViewBinding
import androidx.viewbinding.ViewBindings
import app.model.CoinsDetailResponse
import java.util.Calendar

/** 金币流水 */
class LantaRenTransactionDetailsCoinsFragment : BaseFragment<RoomListBinding>(),
    View.OnClickListener {
    val viewModel by viewModels<LantaRenTransactionDetailsCoinsViewModel>()

    /**
     * Exposed as plain fields so the separate listener classes can reach the adapter and page
     * state directly.
     */
    @JvmField val adapter = LantaRenCoinsDetailsAdapter()
    /**
     * A value of 0 makes the next result replace the list; any other value, including null,
     * appends to it.
     */
    @JvmField var pageIndex: Int? = 0
    /**
     * Shared with other users of the same activity and used here only as the place where the
     * chosen date is exchanged.
     */
    val activityViewModel by activityViewModels<LantaRenBadgeViewModel>()

    override fun isWalletFragment() = true

    override fun initViews() {
        val calendar = Calendar.getInstance()
        viewModel.year.setValue(calendar.get(Calendar.YEAR))
        // Calendar.MONTH is zero-based, so January arrives as 0 and is stored as 1; the tab text
        // is not zero-padded, for example year-1-9.
        viewModel.month.setValue(calendar.get(Calendar.MONTH) + 1)
        viewModel.day.setValue(calendar[Calendar.DAY_OF_MONTH])
        (binding as RoomListBinding).tvTab4.text =
            "${viewModel.year.value}-${viewModel.month.value}-${viewModel.day.value}"

        (binding as RoomListBinding).recyclerList.layoutManager = LinearLayoutManager(context)
        (binding as RoomListBinding).recyclerList.adapter = adapter

        // Starts with the All filter before any listener or observer runs.
        viewModel.filterType.setValue(DetailsFilterTypeEnum.All)

    }

    /**
     * If the fragment has no context yet, the icon tint falls back to a fixed parsed colour
     * instead of the resource colour.
     */
    override fun initListeners() {
        (binding as RoomListBinding).ivIcon.setColorFilter(
            context?.let { ColorUtils.getColor2(R.color.color_FFFFFF, it) } ?: Color.parseColor("#06FFC0")
        )
        (binding as RoomListBinding).contentLayout.setOnClickListener(LantaRenClickListener(this, 1))
        (binding as RoomListBinding).radioGroup.setOnCheckedChangeListener(FilterCheckListener(this, 1))
        (binding as RoomListBinding).tvTab4.setOnClickListener(this)
        // 下拉刷新
        (binding as RoomListBinding).refreshLayout.setOnRefreshListener(LantaRenTransactionCoinsListener(this))
        // 上拉加载
        adapter.setOnLoadMoreListener(LantaRenTransactionCoinsListener(this), (binding as RoomListBinding).recyclerList)

    }

    override fun loadData() {
        // A null record is ignored, and picking the record whose name already shows in tvTab1
        // causes no refresh.
        viewModel.filterDialog.observe(this) {
            val goldChangeRecord = it as GoldChangeRecord?

            if (goldChangeRecord != null && goldChangeRecord.name != (binding as RoomListBinding).tvTab1.text.toString()
            ) {
                (binding as RoomListBinding).tvTab1.text = goldChangeRecord.name
                (binding as RoomListBinding).refreshLayout.autoRefresh()
            }
        }
        activityViewModel.muted.observe(this) {
            // Only a true value with onlineCount exactly 0 applies the date; false, null or any
            // other count leaves the current date.
            if(it as Boolean? == true && activityViewModel.onlineCount.value == 0){
                viewModel.year.setValue(activityViewModel.unreadCount.value)
                viewModel.month.setValue(activityViewModel.pendingCount.value)
                viewModel.day.setValue(activityViewModel.giftCount.value)
                (binding as RoomListBinding).tvTab4.text =
                    "${viewModel.year.value}-${viewModel.month.value}-${viewModel.day.value}"
                (binding as RoomListBinding).refreshLayout.autoRefresh()
                // Clearing the flag keeps a re-delivered or repeated true value from applying the
                // same date and refreshing again.
                activityViewModel.muted.setValue(false)
            }
        }
        // A null response clears both total texts and, on the first page, empties the list; the
        // refresh spinner is finished in every case.
        viewModel.result.observe(this) {
            val coinsDetailResponse = it as CoinsDetailResponse?
            (binding as RoomListBinding).tvTab2.text = coinsDetailResponse?.totalExpenses
            (binding as RoomListBinding).tvTab3.text = coinsDetailResponse?.totalIncomes
            (binding as RoomListBinding).refreshLayout.finishRefresh(true)
            when (pageIndex) {
                0 -> {
                    // The list stays wrap-content only when the response list is non-null and
                    // non-empty; a null response, null list or empty list switches it to
                    // match-parent, for example an empty first page so the empty view fills the
                    // screen.
                    adapter.setNewData(coinsDetailResponse?.list)

                    //解决空页面不能占满的问题
                    if ((coinsDetailResponse == null || coinsDetailResponse.list?.isEmpty() != true) && coinsDetailResponse?.list != null) {
                        (binding as RoomListBinding).recyclerList.setLayoutParams(
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    } else {
                        (binding as RoomListBinding).recyclerList.setLayoutParams(
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                }

                else -> {
                    // Later pages only append, so a null response or null list adds nothing and
                    // leaves pageIndex unchanged.
                    coinsDetailResponse?.list?.let { list ->
                        adapter.addData(list)
                    }
                }
            }

            // The empty view is built once, on the first result, and reused for every later page.
            if (adapter.emptyView == null) {
                EmptyViewBinding.inflate(layoutInflater, (binding as RoomListBinding).recyclerList).apply {
                    tvEmpty.text = getString(R.string.lantaren_text_no_transactions)
                    imgEmpty.setImageResource(R.mipmap.icon_empty)
                    adapter.setEmptyView(rootView)
                }
            }

            // For example, a first page of 20 items sets pageIndex to 20, so the next result is
            // appended; an empty first page leaves it at 0.
            pageIndex = adapter.data.size
        }
        (binding as RoomListBinding).refreshLayout.autoRefresh()
    }

    override fun inflateBinding(inflater: LayoutInflater): RoomListBinding {
        // Inflated without a parent, so the root's layout params come only from the layout file.
        val root = inflater.inflate(
            R.layout.lantaren_fragment_transaction_details_coins,
            null,
            false
        )
        // Look up each required child; the first missing one ends the block and its id is reported
        var id = R.id.bg_black_40
        run {
            val bgBlack40 = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.cl_info_top
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.expense_title
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.img_voice_room_transaction_details_arrow
            val imgArrow = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.income_title
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.line
            val line = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.linear_voice_room_transfer_details_filter
            val filterLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.rb_voice_room_transaction_details_coins_all
            ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@run
            id = R.id.rb_voice_room_transaction_details_coins_expenses
            ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@run
            id = R.id.rb_voice_room_transaction_details_coins_income
            ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@run
            id = R.id.rg_voice_room_transaction_details_coins
            val radioGroup = ViewBindings.findChildViewById<RadioGroup>(root, id) ?: return@run
            id = R.id.rv_voice_room_transaction_details_coins
            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: return@run
            id = R.id.srl_voice_room_transaction_details_coins
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(root, id) ?: return@run
            id = R.id.tv_voice_room_transaction_details_arrow
            val tvArrow = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.tv_voice_room_transaction_details_coins_expenses
            val tvExpenses = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.tv_voice_room_transaction_details_coins_income
            val tvIncome = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.tv_voice_room_transaction_details_coins_time
            val tvTime = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            // Only twelve views go into the binding; the info block, both titles and the three
            // radio buttons are checked for presence but not kept. The root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return RoomListBinding(
                root as ConstraintLayout,
                bgBlack40,
                imgArrow,
                line,
                filterLayout,
                radioGroup,
                recyclerList,
                refreshLayout,
                tvArrow,
                tvExpenses,
                tvIncome,
                tvTime
            )
        }
        // Reached only when a lookup returned null, and id then holds that missing view's id, so
        // the message names it.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only the time view is handled; it copies the current year, month and day into the activity
     * view model, where the muted observer later reads them back as the new date, and then shows
     * the time dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_voice_room_transaction_details_coins_time -> {
                activityViewModel.unreadCount.setValue(viewModel.year.value)
                activityViewModel.pendingCount.setValue(viewModel.month.value)
                activityViewModel.giftCount.setValue(viewModel.day.value)
                LantaRenChooseTimeDialog().show(
                    childFragmentManager,
                    LantaRenChooseTimeDialog::class.java.name
                )
            }
        }
    }

}
