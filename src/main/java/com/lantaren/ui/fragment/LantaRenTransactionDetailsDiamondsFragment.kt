/*
 * Shows a refreshable, paged list of diamond transactions with expense and income totals and a
 * date that can be changed through a dialog. initViews sets the view model's year, month and day
 * to today and wires up the list. initListeners attaches the tab, click, refresh and load-more
 * handlers, and loadData registers the observers and starts the first refresh. Each value from
 * viewModel.result updates the totals and then either replaces or appends rows, depending on
 * itemCount. The chosen date travels through activityRoomViewModel: onClick copies the current
 * date into unreadCount, pendingCount and giftCount before opening the dialog, and the muted
 * observer copies those same fields back and refreshes once muted turns true while onlineCount is
 * 1.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.net.retrofit.bean.`LantaRenBaseEnum$DetailsFilterTypeEnum` as DetailsFilterTypeEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.LantaRenDiamondsDetailsAdapter
import com.lantaren.ui.dialog.LantaRenChooseTimeDialog
import com.lantaren.ui.viewmodel.LantaRenBadgeViewModel
import com.lantaren.ui.viewmodel.LantaRenTransactionDetailsDiamondsViewModel
import app.lantaren.binding.RefreshTabHolder
import app.decoration.GridSpacingItemDecoration
import app.binding.EmptyViewBinding
import java.util.Calendar
import androidx.viewbinding.ViewBindings

/**
 * The fragment is also its own click listener, but onClick only reacts to the time view's ID.
 */
class LantaRenTransactionDetailsDiamondsFragment :
    BaseFragment<RefreshTabHolder>(),
    View.OnClickListener {
    /**
     * Activity-scoped, so every caller of activityViewModels in the same activity gets this
     * instance and it outlives the fragment; it carries the date out in onClick and back in the
     * muted observer.
     */
    val activityRoomViewModel: LantaRenBadgeViewModel by activityViewModels()
    /**
     * Fragment-scoped; it holds the year, month, day, filter type and the loaded result that the
     * observers react to.
     */
    val viewModel: LantaRenTransactionDetailsDiamondsViewModel by viewModels()
    /**
     * Exposed as a plain field because InitListener2Function and InitListener3Function call
     * loadMoreComplete or loadMoreEnd on it directly through the fragment.
     */
    @JvmField val adapter = LantaRenDiamondsDetailsAdapter()
    /**
     * Acts as a page flag: 0 makes the next result replace the adapter data, and any other value
     * makes it append; it is rewritten after every result.
     */
    @JvmField var itemCount: Int? = 0

    override fun loadData() {
        // Reacts only to true; false and null values pass without effect.
        activityRoomViewModel.muted.observe(this) { state ->
            if (state == true) {
                // With muted true but any other onlineCount, nothing is copied and muted stays
                // true.
                if (activityRoomViewModel.onlineCount.value == 1) {
                    viewModel.year.setValue(activityRoomViewModel.unreadCount.value)
                    viewModel.month.setValue(activityRoomViewModel.pendingCount.value)
                    viewModel.day.setValue(activityRoomViewModel.giftCount.value)
                    binding.actionText.setText("${viewModel.year.value}-${viewModel.month.value}-${viewModel.day.value}")
                    binding.refreshLayout.autoRefresh()
                    // Setting muted back to false stops this block from running again for the same
                    // value, for example when LiveData redelivers the last value to a new
                    // observer.
                    activityRoomViewModel.muted.setValue(false)
                }
            }
        }
        // Runs for both the first page and later pages, so the totals are overwritten on every
        // result.
        viewModel.result.observe(this) { result ->
            binding.titleText.setText(result?.totalExpenses)
            binding.subtitleText.setText(result?.totalIncomes)
            // Ends the refresh started by autoRefresh as successful, whatever the list contains.
            binding.refreshLayout.finishRefresh(true)
            if (itemCount == 0) {
                adapter.setNewData(result?.list)
                // Taken when the result or its list is null or empty, so the list fills the parent
                // and leaves room for the empty view; otherwise the height wraps the rows.
                if ((result == null || result.list.isNullOrEmpty()) || result?.list == null) {
                    //全屏
                    binding.listView.setLayoutParams(
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                } else {
                    binding.listView.setLayoutParams(
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            } else {
                // Appends a later page; a null result or null list adds no rows.
                result?.list?.let { adapter.addData(it) }
            }
            //添加空白占位
            if (adapter.emptyView == null) {
                // Built the first time a result arrives; later results find emptyView set and skip
                // this.
                val emptyBinding = EmptyViewBinding.inflate(layoutInflater, binding.listView)
                emptyBinding.tvEmpty.text =
                    getString(R.string.lantaren_text_no_transactions)
                emptyBinding.imgEmpty.setImageResource(R.mipmap.icon_empty)
                adapter.setEmptyView(emptyBinding.root)
            }
            // Example: a 10-row first page sets 10, and a 10-row second page then sets 20. An
            // empty first page leaves 0, so the next result replaces again instead of appending.
            itemCount = adapter.data.size
        }

        // Triggers SmartRefreshLayout's refresh so its refresh listener runs and the first page
        // loads without a user pull.
        this.binding.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        val calendar = Calendar.getInstance()
        viewModel.year.setValue(calendar.get(Calendar.YEAR))//年
        // Calendar.MONTH is zero-based, so March arrives as 2 and is stored as 3.
        viewModel.month.setValue(calendar.get(Calendar.MONTH) + 1)//月
        viewModel.day.setValue(calendar.get(Calendar.DAY_OF_MONTH))//日
        // The parts are joined without zero padding, so month 3 and day 5 render as "-3-5" after
        // the year.
        binding.actionText.setText("${viewModel.year.value}-${viewModel.month.value}-${viewModel.day.value}")
        binding.listView.layoutManager = LinearLayoutManager(
            context
        )
        binding.listView.adapter = adapter
        // Sets the default filter before any tab change reaches FilterCheckListener.
        viewModel.filterType.setValue(DetailsFilterTypeEnum.All)
        // Item装饰：网格间距 dp
        val spacingPx = DisplayUtils.dpToPx(requireContext(), 12f)
        binding.listView.addItemDecoration(GridSpacingItemDecoration(spacingPx, 1))
    }

    override fun initListeners() {
        binding.tabGroup.setOnCheckedChangeListener(FilterCheckListener(this, 3))
        binding.actionText.setOnClickListener(this)
        // A separate LantaRenTransactionDiamondsListener instance is created for refresh and
        // another for load-more.
        binding.refreshLayout.setOnRefreshListener(LantaRenTransactionDiamondsListener(this))
        adapter.setOnLoadMoreListener(
            LantaRenTransactionDiamondsListener(this),
            binding.listView
        )
    }

    override fun inflateBinding(inflater: LayoutInflater): RefreshTabHolder {
        // Inflated with no parent and attachToRoot false, so the root's own layout attributes are
        // not resolved against a parent here.
        val view = inflater.inflate(R.layout.lantaren_fragment_transaction_details_diamonds, null, false)
        // i always holds the ID of the lookup in progress, so the first view that is missing
        // decides the resource name reported by the exception.
        var i = R.id.bg_black_40
        // Each lookup is nested inside the previous one's non-null check; the holder is built only
        // if all thirteen views are found.
        val bgBlack40 = ViewBindings.findChildViewById<View>(view, R.id.bg_black_40)
        if (bgBlack40 != null) {
            i = R.id.cl_info_top_diamond
            val clInfoTopDiamond = ViewBindings.findChildViewById(view, R.id.cl_info_top_diamond) as ConstraintLayout?
            if (clInfoTopDiamond != null) {
                i = R.id.expense_title
                val expenseTitle = ViewBindings.findChildViewById(view, R.id.expense_title) as TextView?
                if (expenseTitle != null) {
                    i = R.id.income_title
                    val incomeTitle = ViewBindings.findChildViewById(view, R.id.income_title) as TextView?
                    if (incomeTitle != null) {
                        i = R.id.line
                        val line = ViewBindings.findChildViewById<View>(view, R.id.line)
                        if (line != null) {
                            i = R.id.rb_voice_room_transaction_details_diamonds_all
                            val rbLantaRenTransactionDetailsDiamondsAll =
                                ViewBindings.findChildViewById(view, R.id.rb_voice_room_transaction_details_diamonds_all) as RadioButton?
                            if (rbLantaRenTransactionDetailsDiamondsAll != null) {
                                i = R.id.rb_voice_room_transaction_details_diamonds_expenses
                                val rbLantaRenTransactionDetailsDiamondsExpenses =
                                    ViewBindings.findChildViewById(view, R.id.rb_voice_room_transaction_details_diamonds_expenses) as RadioButton?
                                if (rbLantaRenTransactionDetailsDiamondsExpenses != null) {
                                    i = R.id.rb_voice_room_transaction_details_diamonds_income
                                    val rbLantaRenTransactionDetailsDiamondsIncome =
                                        ViewBindings.findChildViewById(view, R.id.rb_voice_room_transaction_details_diamonds_income) as RadioButton?
                                    if (rbLantaRenTransactionDetailsDiamondsIncome != null) {
                                        i = R.id.rg_voice_room_transaction_details_diamonds
                                        val rgLantaRenTransactionDetailsDiamonds =
                                            ViewBindings.findChildViewById(view, R.id.rg_voice_room_transaction_details_diamonds) as RadioGroup?
                                        if (rgLantaRenTransactionDetailsDiamonds != null) {
                                            i = R.id.rv_voice_room_transaction_details_diamonds
                                            val rvLantaRenTransactionDetailsDiamonds =
                                                ViewBindings.findChildViewById(view, R.id.rv_voice_room_transaction_details_diamonds) as RecyclerView?
                                            if (rvLantaRenTransactionDetailsDiamonds != null) {
                                                i = R.id.srl_voice_room_transaction_details_diamonds
                                                val srlLantaRenTransactionDetailsDiamonds =
                                                    ViewBindings.findChildViewById(view, R.id.srl_voice_room_transaction_details_diamonds) as SmartRefreshLayout?
                                                if (srlLantaRenTransactionDetailsDiamonds != null) {
                                                    i = R.id.tv_voice_room_transaction_details_diamonds_expenses
                                                    val tvLantaRenTransactionDetailsDiamondsExpenses =
                                                        ViewBindings.findChildViewById(view, R.id.tv_voice_room_transaction_details_diamonds_expenses) as TextView?
                                                    if (tvLantaRenTransactionDetailsDiamondsExpenses != null) {
                                                        i = R.id.tv_voice_room_transaction_details_diamonds_income
                                                        val tvLantaRenTransactionDetailsDiamondsIncome =
                                                            ViewBindings.findChildViewById(view, R.id.tv_voice_room_transaction_details_diamonds_income) as TextView?
                                                        if (tvLantaRenTransactionDetailsDiamondsIncome != null) {
                                                            i = R.id.tv_voice_room_transaction_details_diamonds_time
                                                            val tvLantaRenTransactionDetailsDiamondsTime =
                                                                ViewBindings.findChildViewById(view, R.id.tv_voice_room_transaction_details_diamonds_time) as TextView?
                                                            if (tvLantaRenTransactionDetailsDiamondsTime != null) {
                                                                // Arguments are positional in RefreshTabHolder's
                                                                // constructor. Casting the root requires the
                                                                // layout's root to be a ConstraintLayout, otherwise
                                                                // a ClassCastException is thrown.
                                                                return RefreshTabHolder(
                                                                    view as ConstraintLayout,
                                                                    bgBlack40,
                                                                    line,
                                                                    rgLantaRenTransactionDetailsDiamonds,
                                                                    rvLantaRenTransactionDetailsDiamonds,
                                                                    srlLantaRenTransactionDetailsDiamonds,
                                                                    tvLantaRenTransactionDetailsDiamondsExpenses,
                                                                    tvLantaRenTransactionDetailsDiamondsIncome,
                                                                    tvLantaRenTransactionDetailsDiamondsTime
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form of that ID.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    override fun onClick(v: View) {
        // Clicks from any other view ID fall through and do nothing.
        when (v.id) {
            R.id.tv_voice_room_transaction_details_diamonds_time -> {
                // These three fields are the ones the muted observer in loadData reads back as
                // year, month and day.
                activityRoomViewModel.unreadCount.setValue(viewModel.year.value)
                activityRoomViewModel.pendingCount.setValue(viewModel.month.value)
                activityRoomViewModel.giftCount.setValue(viewModel.day.value)
                // Shown through childFragmentManager with the dialog's class name as its tag, so
                // it belongs to this fragment rather than the activity.
                LantaRenChooseTimeDialog().show(
                    childFragmentManager,
                    LantaRenChooseTimeDialog::class.java.name
                )
            }
        }
    }
}
