/*
 * Shows a pageable list of crystal transactions for one chosen day, with expense and income
 * totals, a filter radio group and pull-to-refresh. inflateBinding binds the views by hand.
 * initViews seeds the date with today and sets up the list. loadData registers the observers and
 * starts the first refresh, and initListeners wires the filter, refresh, load-more and date-click
 * handlers. The chosen year, month and day live in crystalsViewModel and travel to and from the
 * activity-scoped LantaRenBadgeViewModel through unreadCount, pendingCount and giftCount, with
 * muted marking new values as ready.
 */
package com.lantaren.ui.fragment

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.lantaren.ui.adapter.LantaRenCrystalDetailsAdapter
import com.lantaren.ui.dialog.LantaRenChooseTimeDialog
import com.lantaren.ui.viewmodel.LantaRenBadgeViewModel
import com.lantaren.ui.viewmodel.LantaRenTransactionDetailsCrystalsViewModel
import app.binding.EmptyViewBinding
import databinding.VoiceroomFragmentTransactionDetailsCrystalBinding
import app.decoration.GridSpacingItemDecoration
import androidx.viewbinding.ViewBindings
import java.util.Calendar

class LantaRenTransactionDetailsCrystalFragment : BaseFragment<VoiceroomFragmentTransactionDetailsCrystalBinding>(), View.OnClickListener {

    /**
     * Scoped to the host activity, so its values outlive this fragment and are the channel for the
     * date round trip in onClick and loadData.
     */
    private val activityViewModel: LantaRenBadgeViewModel by activityViewModels()

    val crystalsViewModel: LantaRenTransactionDetailsCrystalsViewModel by viewModels()

    /**
     * Public so the listener and load-more state classes in this package can reach the adapter
     * directly.
     */
    @JvmField val mAdapter = LantaRenCrystalDetailsAdapter()

    /**
     * Zero means the next result replaces the adapter data, and any other value, null included,
     * means it is appended. After each result it is set to the adapter's item count.
     */
    @JvmField var curSize: Int? = 0

    /**
     * The base class exposes binding under a wider type, so this getter casts it once for the
     * typed view accessors.
     */
    private val viewBinding: VoiceroomFragmentTransactionDetailsCrystalBinding
        get() = binding as VoiceroomFragmentTransactionDetailsCrystalBinding

    override fun initViews() {
        val calendar = Calendar.getInstance()
        crystalsViewModel.year.value = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so January gives 0 and is stored as 1.
        crystalsViewModel.month.value = calendar[Calendar.MONTH] + 1
        crystalsViewModel.day.value = calendar[Calendar.DAY_OF_MONTH]
        // The label is built from the plain numbers with no zero padding, so single-digit months
        // and days show as one digit.
        viewBinding.tvLantaRenTransactionDetailsCrystalsTime.text =
            "${crystalsViewModel.year.value}-${crystalsViewModel.month.value}-${crystalsViewModel.day.value}"

        viewBinding.rvLantaRenTransactionDetailsCrystals.layoutManager = LinearLayoutManager(context)
        viewBinding.rvLantaRenTransactionDetailsCrystals.adapter = mAdapter
        crystalsViewModel.filterType.value = DetailsFilterTypeEnum.All
        // Spacing is given as 12dp and converted to pixels for the current screen density.
        viewBinding.rvLantaRenTransactionDetailsCrystals.addItemDecoration(
            GridSpacingItemDecoration(DisplayUtils.dpToPx(requireContext(), 12f), 1)
        )
    }

    override fun loadData() {
        // Applies a date handed back through the activity view model. It acts only when muted is
        // true and onlineCount is null or not 0. If onlineCount is 0, the values are ignored and
        // muted stays true.
        activityViewModel.muted.observe(this) { data: Boolean? ->

            if (data == true && (activityViewModel.onlineCount.value == null || 0 != activityViewModel.onlineCount.value)) {
                // The three activity fields are read as year, month and day, which are the reverse
                // of the writes in onClick.
                crystalsViewModel.year.value = activityViewModel.unreadCount.value
                crystalsViewModel.month.value = activityViewModel.pendingCount.value
                crystalsViewModel.day.value = activityViewModel.giftCount.value
                viewBinding.tvLantaRenTransactionDetailsCrystalsTime.text =
                    "${crystalsViewModel.year.value}-${crystalsViewModel.month.value}-${crystalsViewModel.day.value}"
                viewBinding.srlLantaRenTransactionDetailsCrystals.autoRefresh()
                // Resetting the flag stops the same date from being applied again when LiveData
                // replays its last value to a new observer.
                activityViewModel.muted.value = false
            }
        }


        crystalsViewModel.result.observe(this) { data ->
            viewBinding.tvLantaRenTransactionDetailsCrystalsExpenses.text = data?.totalExpenses ?: "0"
            viewBinding.tvLantaRenTransactionDetailsCrystalsIncome.text = data?.totalIncomes ?: "0"
            // Runs for every result, appended pages included, so any running refresh spinner is
            // stopped.
            viewBinding.srlLantaRenTransactionDetailsCrystals.finishRefresh(true)
            if (0 == curSize) {
                mAdapter.setNewData(data?.list)
                // The list only fills the whole height when there is nothing to show
                if (data?.list?.isEmpty() != true && data?.list != null) {
                    viewBinding.rvLantaRenTransactionDetailsCrystals.apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                } else {
                    viewBinding.rvLantaRenTransactionDetailsCrystals.apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                }
            } else {
                // On an append, a null result or a null list adds nothing, so curSize keeps its
                // old value.
                if (data != null) {
                    data.list?.let { mAdapter.addData(it) }
                }
            }
            // The empty view is built only once, on the first result, and then stays attached to
            // the adapter.
            if (mAdapter.emptyView == null) {
                val emptyViewBinding = EmptyViewBinding.inflate(layoutInflater, viewBinding.rvLantaRenTransactionDetailsCrystals)

                val summary = getString(R.string.lantaren_text_no_transactions)
                emptyViewBinding.tvEmpty.text = summary
                emptyViewBinding.imgEmpty.setImageResource(R.mipmap.icon_empty)
                mAdapter.setEmptyView(emptyViewBinding.root)
            }
            // Any non-empty first page makes curSize non-zero, so later results are appended.
            curSize = mAdapter.data.size
        }
        // Runs after both observers are registered, so the first result reaches the result
        // observer.
        viewBinding.srlLantaRenTransactionDetailsCrystals.autoRefresh()
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomFragmentTransactionDetailsCrystalBinding {
        // Inflated without a parent, since the base class attaches the root itself.
        val view = inflater.inflate(R.layout.lantaren_fragment_transaction_details_crystal, null, false)
        // Each required view is looked up in turn; id names the one that is missing
        var id = R.id.bg_black_40
        val bgBlack40 = ViewBindings.findChildViewById<View>(view, R.id.bg_black_40)
        if (bgBlack40 != null) {
            id = R.id.cl_info_top_crystal
            // Several views, such as this one, the titles and the three radio buttons, are only
            // checked for presence and are not passed into the binding.
            if ((ViewBindings.findChildViewById(view, R.id.cl_info_top_crystal) as ConstraintLayout?) != null) {
                id = R.id.expense_title
                if ((ViewBindings.findChildViewById(view, R.id.expense_title) as TextView?) != null) {
                    id = R.id.income_title
                    if ((ViewBindings.findChildViewById(view, R.id.income_title) as TextView?) != null) {
                        id = R.id.line
                        val line = ViewBindings.findChildViewById<View>(view, R.id.line)
                        if (line != null) {
                            id = R.id.rb_voice_room_transaction_details_crystals_all
                            if ((ViewBindings.findChildViewById(view, R.id.rb_voice_room_transaction_details_crystals_all) as RadioButton?) != null) {
                                id = R.id.rb_voice_room_transaction_details_crystals_expenses
                                if ((ViewBindings.findChildViewById(view, R.id.rb_voice_room_transaction_details_crystals_expenses) as RadioButton?) != null) {
                                    id = R.id.rb_voice_room_transaction_details_crystals_income
                                    if ((ViewBindings.findChildViewById(view, R.id.rb_voice_room_transaction_details_crystals_income) as RadioButton?) != null) {
                                        id = R.id.rg_voice_room_transaction_details_crystals
                                        val radioGroup = ViewBindings.findChildViewById(view, R.id.rg_voice_room_transaction_details_crystals) as RadioGroup?
                                        if (radioGroup != null) {
                                            id = R.id.rv_voice_room_transaction_details_crystals
                                            val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_voice_room_transaction_details_crystals) as RecyclerView?
                                            if (recyclerView != null) {
                                                id = R.id.srl_voice_room_transaction_details_crystals
                                                val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_voice_room_transaction_details_crystals) as SmartRefreshLayout?
                                                if (refreshLayout != null) {
                                                    id = R.id.tv_voice_room_transaction_details_crystals_expenses
                                                    val tvExpenses = ViewBindings.findChildViewById(view, R.id.tv_voice_room_transaction_details_crystals_expenses) as TextView?
                                                    if (tvExpenses != null) {
                                                        id = R.id.tv_voice_room_transaction_details_crystals_income
                                                        val tvIncome = ViewBindings.findChildViewById(view, R.id.tv_voice_room_transaction_details_crystals_income) as TextView?
                                                        if (tvIncome != null) {
                                                            id = R.id.tv_voice_room_transaction_details_crystals_time
                                                            val tvTime = ViewBindings.findChildViewById(view, R.id.tv_voice_room_transaction_details_crystals_time) as TextView?
                                                            if (tvTime != null) {
                                                                // The root is cast to ConstraintLayout, so a layout
                                                                // with a different root type fails here with a
                                                                // ClassCastException.
                                                                return VoiceroomFragmentTransactionDetailsCrystalBinding(
                                                                    view as ConstraintLayout, bgBlack40, line, radioGroup,
                                                                    recyclerView, refreshLayout, tvExpenses, tvIncome, tvTime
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
        // For example, if the line view is absent, id still holds R.id.line, so the message names
        // that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        // The meaning of the 2 is set by FilterCheckListener and is not used here.
        viewBinding.rgLantaRenTransactionDetailsCrystals.setOnCheckedChangeListener(FilterCheckListener(this, 2))
        viewBinding.tvLantaRenTransactionDetailsCrystalsTime.setOnClickListener(this)
        // Refresh and load-more each get a separate LantaRenTransactionCrystalListener instance
        // bound to this fragment.
        viewBinding.srlLantaRenTransactionDetailsCrystals.setOnRefreshListener(LantaRenTransactionCrystalListener(this))
        mAdapter.setOnLoadMoreListener(
            LantaRenTransactionCrystalListener(this),
            viewBinding.rvLantaRenTransactionDetailsCrystals
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_voice_room_transaction_details_crystals_time -> {
                // Stores the current date in the activity view model before the dialog opens. The
                // muted observer in loadData reads these same three fields back.
                activityViewModel.unreadCount.value = crystalsViewModel.year.value
                activityViewModel.pendingCount.value = crystalsViewModel.month.value
                activityViewModel.giftCount.value = crystalsViewModel.day.value
                val chooseTimeDialog = LantaRenChooseTimeDialog()
                // Uses childFragmentManager, so the dialog is tied to this fragment's lifecycle.
                chooseTimeDialog.show(childFragmentManager, LantaRenChooseTimeDialog::class.java.name)
            }
        }
    }
}
