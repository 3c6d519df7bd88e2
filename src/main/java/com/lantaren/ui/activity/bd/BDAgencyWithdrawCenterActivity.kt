/*
 * Shows an agency wallet screen with a balance card and a three-tab pager of wallet log lists,
 * each filtered by log type and by one day. onResume asks the view model for wallet info, and the
 * walletInfo observer writes the balance. Selecting a tab or confirming a date goes through
 * loadTabData to loadWalletLogPage, and the walletLogPage observer fills whichever fragment the
 * pager shows when the result arrives. selectedDate is the shared state: it holds a yyyy-MM-dd
 * string that every log request sends, and it is mirrored in binding.fourthLabel. The binding is
 * built by hand in inflateBinding, and initViews and initListeners both use it.
 */
package com.lantaren.ui.activity.bd

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.lantaren.binding.TabPagerBinding2
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.basemvvm.AppRouter
import com.example.common.official.NavigationClickListener
import com.example.common.view.dialog.ChooseDataDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseActivity
import com.lantaren.base.BaseFragment
import com.lantaren.ui.fragment.bd.BDWithdrawAllFragment
import com.lantaren.ui.fragment.bd.BDWithdrawExpensesFragment
import com.lantaren.ui.fragment.bd.BDWithdrawIncomeFragment
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import talnebex.VoiceDialogBinding
import androidx.viewbinding.ViewBindings
import java.util.ArrayList
import java.util.Calendar

/**
 * ARouter registers the activity under this path, so other screens can open it by path string.
 */
@Route(path = "/module_bd/activity/bd_withdraw_center")
class BDAgencyWithdrawCenterActivity : BaseActivity<TabPagerBinding2>() {

    /**
     * Shared by both observers and every load call; wallet info and log pages come back through
     * its LiveData.
     */
    private val viewModel: BdDataViewModel by viewModels()

    /**
     * Order must match fragmentList and the position-to-logType mapping in loadTabData, because
     * the mediator labels tab n with entry n.
     */
    val tabTitles = listOf(
        R.string.lantaren_text_all,
        R.string.lantaren_text_expenses,
        R.string.lantaren_text_income
    )

    /**
     * Empty until setTodayDate or a confirmed date fills it, and loadTabData refills it from
     * today's date if it is still empty when a request is made.
     */
    private var selectedDate: String = ""
    /**
     * Zero until showDatePicker fills it, either from the date label or from the calendar.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0

    /**
     * Lazy, so each fragment is one instance that is handed to the pager adapter and later written
     * to by the walletLogPage observer.
     */
    private val allFragment by lazy { BDWithdrawAllFragment() }
    private val expensesFragment by lazy { BDWithdrawExpensesFragment() }
    private val incomeFragment by lazy { BDWithdrawIncomeFragment() }

    private val fragmentList: List<BaseFragment<*>> by lazy {
        listOf(
            allFragment,
            expensesFragment,
            incomeFragment
        )
    }

    /**
     * Inflates without a parent and looks up each required child in turn; the first missing one
     * ends the run block and falls through to the exception, so a binding is only returned when
     * every lookup succeeds.
     */
    override fun inflateBinding(inflater: LayoutInflater): TabPagerBinding2 {
        val view = inflater.inflate(R.layout.activity_bdagency_withdraw_center, null, false)
        // 记录当前查找的控件ID，缺失时用于报错
        var id = R.id.btn_withdraw
        // A return inside this labeled block only leaves the block, while the bare return at the
        // end returns the finished binding from the method.
        run findViews@{
            val btnWithdraw = ViewBindings.findChildViewById(view, R.id.btn_withdraw) as TextView? ?: return@findViews
            id = R.id.include_title_bar
            val includeTitleBar = ViewBindings.findChildViewById<View>(view, R.id.include_title_bar) ?: return@findViews
            val titleBar = VoiceDialogBinding.bind(includeTitleBar)
            id = R.id.iv_date_range_dropdown
            val ivDateRangeDropdown =
                ViewBindings.findChildViewById(view, R.id.iv_date_range_dropdown) as ImageView? ?: return@findViews
            id = R.id.iv_diamond_balance_card_bg
            // Some lookups keep no result but are still required: a missing view here aborts the
            // binding just like a kept one.
            ViewBindings.findChildViewById(view, R.id.iv_diamond_balance_card_bg) as ImageView? ?: return@findViews
            id = R.id.iv_income_expenses_divider
            ViewBindings.findChildViewById(view, R.id.iv_income_expenses_divider) as ImageView? ?: return@findViews
            // The root is cast rather than looked up, so the layout's top element must be a
            // ConstraintLayout or this cast throws.
            val root = view as ConstraintLayout
            id = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout) as TabLayout? ?: return@findViews
            id = R.id.tv_diamond_balance_amount
            val tvDiamondBalanceAmount =
                ViewBindings.findChildViewById(view, R.id.tv_diamond_balance_amount) as TextView? ?: return@findViews
            id = R.id.tv_diamond_balance_title
            ViewBindings.findChildViewById(view, R.id.tv_diamond_balance_title) as TextView? ?: return@findViews
            id = R.id.tv_diamond_expenses_amount
            val tvDiamondExpensesAmount =
                ViewBindings.findChildViewById(view, R.id.tv_diamond_expenses_amount) as TextView? ?: return@findViews
            id = R.id.tv_diamond_expenses_title
            ViewBindings.findChildViewById(view, R.id.tv_diamond_expenses_title) as TextView? ?: return@findViews
            id = R.id.tv_diamond_income_amount
            val tvDiamondIncomeAmount =
                ViewBindings.findChildViewById(view, R.id.tv_diamond_income_amount) as TextView? ?: return@findViews
            id = R.id.tv_diamond_income_title
            ViewBindings.findChildViewById(view, R.id.tv_diamond_income_title) as TextView? ?: return@findViews
            id = R.id.tv_my_agency_title
            val tvMyAgencyTitle =
                ViewBindings.findChildViewById(view, R.id.tv_my_agency_title) as TextView? ?: return@findViews
            id = R.id.view_income_expenses_bg
            val viewIncomeExpensesBg = ViewBindings.findChildViewById<View>(view, R.id.view_income_expenses_bg) ?: return@findViews
            id = R.id.view_income_expenses_card_bg
            val viewIncomeExpensesCardBg =
                ViewBindings.findChildViewById<View>(view, R.id.view_income_expenses_card_bg) ?: return@findViews
            id = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById(view, R.id.view_pager) as ViewPager2? ?: return@findViews
            id = R.id.view_statistics_bg
            ViewBindings.findChildViewById(view, R.id.view_statistics_bg) as ConstraintLayout? ?: return@findViews
            return TabPagerBinding2(
                root, btnWithdraw, titleBar,
                ivDateRangeDropdown, tabLayout, tvDiamondBalanceAmount, tvDiamondExpensesAmount, tvDiamondIncomeAmount,
                tvMyAgencyTitle, viewIncomeExpensesBg, viewIncomeExpensesCardBg, viewPager
            )
        }
        // id still holds the lookup that failed, so the message names the missing view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Registers both observers before any load is triggered, so the first results have a receiver.
     */
    public override fun initViews() {
        // 设置标题
        (binding.toolbar.tvTitle as TextView).setText(R.string.lantaren_agency_withdrawal_center)

        // 观察数据变化
        viewModel.walletInfo.observe(this, Observer { walletInfo ->
            onEnabledChanged(false)
            // setText with a null value (null wallet info or null balance) leaves the balance text
            // empty.
            runOnUiThread {
                binding.tvDiamondBalanceAmount.text = walletInfo?.balance?.toString()
            }
        })

        // The result goes to the fragment of the page showing when it arrives; a position other
        // than 0, 1 or 2 leaves every list unchanged.
        viewModel.walletLogPage.observe(this, Observer { walletLogPage ->
            val currentPage = binding.pager.currentItem
            // 列表为空时隐藏列表并显示空状态
            when (currentPage) {
                0 -> {
                    val fragment = allFragment
                    if (walletLogPage != null) {
                        // A page with a null list is treated like an empty one: the adapter is
                        // cleared and the empty image and text are shown.
                        val list = walletLogPage.list ?: emptyList()
                        fragment.walletLogAdapter.setNewData(list)
                        if (list.isEmpty()) {
                            fragment.binding.recyclerView.visibility = View.GONE
                            fragment.binding.ivEmpty.visibility = View.VISIBLE
                            fragment.binding.tvEmpty.visibility = View.VISIBLE
                        } else {
                            fragment.binding.recyclerView.visibility = View.VISIBLE
                            fragment.binding.ivEmpty.visibility = View.GONE
                            fragment.binding.tvEmpty.visibility = View.GONE
                        }
                    } else {
                        // With no page at all, the adapter is cleared and the empty state is
                        // shown, the same as an empty list.
                        fragment.walletLogAdapter.setNewData(emptyList())
                        fragment.binding.recyclerView.visibility = View.GONE
                        fragment.binding.ivEmpty.visibility = View.VISIBLE
                        fragment.binding.tvEmpty.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    val fragment = expensesFragment
                    if (walletLogPage != null) {
                        val list = walletLogPage.list ?: emptyList()
                        fragment.walletLogAdapter.setNewData(list)
                        if (list.isEmpty()) {
                            fragment.binding.recyclerView.visibility = View.GONE
                            fragment.binding.ivEmpty.visibility = View.VISIBLE
                            fragment.binding.tvEmpty.visibility = View.VISIBLE
                        } else {
                            fragment.binding.recyclerView.visibility = View.VISIBLE
                            fragment.binding.ivEmpty.visibility = View.GONE
                            fragment.binding.tvEmpty.visibility = View.GONE
                        }
                    } else {
                        fragment.walletLogAdapter.setNewData(emptyList())
                        fragment.binding.recyclerView.visibility = View.GONE
                        fragment.binding.ivEmpty.visibility = View.VISIBLE
                        fragment.binding.tvEmpty.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    val fragment = incomeFragment
                    if (walletLogPage != null) {
                        val list = walletLogPage.list ?: emptyList()
                        fragment.walletLogAdapter.setNewData(list)
                        if (list.isEmpty()) {
                            fragment.binding.recyclerView.visibility = View.GONE
                            fragment.binding.ivEmpty.visibility = View.VISIBLE
                            fragment.binding.tvEmpty.visibility = View.VISIBLE
                        } else {
                            fragment.binding.recyclerView.visibility = View.VISIBLE
                            fragment.binding.ivEmpty.visibility = View.GONE
                            fragment.binding.tvEmpty.visibility = View.GONE
                        }
                    } else {
                        fragment.walletLogAdapter.setNewData(emptyList())
                        fragment.binding.recyclerView.visibility = View.GONE
                        fragment.binding.ivEmpty.visibility = View.VISIBLE
                        fragment.binding.tvEmpty.visibility = View.VISIBLE
                    }
                }
            }
        })

        // 初始化当前日期
        setTodayDate()

        // 设置ViewPager和TabLayout
        val pagerAdapter = BasePagerAdapter(this, fragmentList)

        // Labels each tab from tabTitles by position, so position 1 gets the expenses string.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position ->
            tab.text = getString(tabTitles[position])
        }

        // The adapter is set before attach, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter.
        binding.pager.adapter = pagerAdapter
        tabLayoutMediator.attach()
        
        // 添加Tab选中监听器
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each selection sends a new request for that tab with the current selectedDate.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // 加载对应Tab的数据
                loadTabData(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // 预加载所有Fragment
        val pageCount = fragmentList.size
        // With three pages and a limit of three, every fragment stays created, so the observer can
        // touch any fragment's binding and adapter.
        binding.pager.offscreenPageLimit = pageCount

        // 设置初始选中的tab
        binding.pager.currentItem = DEFAULT_INDEX
        
        // 使用post确保视图创建完成后再加载数据
        binding.pager.post {
            // Posting waits until the pager has laid out, so the first request reaches a fragment
            // whose views exist.
            loadTabData(DEFAULT_INDEX)
        }
        // Sends a request for whatever page is current once the tab layout has laid out.
        binding.tabLayout.post {
            loadTabData(binding.pager.currentItem)
        }
    }

    override fun initData() {
    }

    /**
     * Turns the loading state on each time the screen resumes; the walletInfo observer turns it
     * off when the balance arrives.
     */
    override fun onResume() {
        super.onResume()
        // 显示加载状态
        onEnabledChanged(true)
        // 加载钱包信息
        viewModel.loadWalletInfo()
    }

    public override fun initListeners() {
        // The date label opens the same listener class as the divider, told apart by the second
        // argument.
        binding.fourthLabel.setOnClickListener(
            AgencyWithdrawCenterClickListener(this, 0)
        )

        binding.incomeExpensesDivider.setOnClickListener(
            AgencyWithdrawCenterClickListener(this, 1)
        )

        binding.tvMyAgencyTitle.setOnClickListener(
            NavigationClickListener(7)
        )

        // titleText holds btn_withdraw: the BD withdrawal, with the balance shown here
        binding.titleText.setOnClickListener {
            // Passes the balance exactly as shown, so an empty balance text is sent as an empty
            // string.
            AppRouter.navigateWithString("/module_bd/activity/bd_withdraw", "balance", binding.tvDiamondBalanceAmount.text.toString())
        }
    }

    /**
     * 显示日期选择对话框
     */
    fun showDatePicker() {
        // A new dialog is built on every call, so its callback and guard flag belong to that one
        // dialog.
        val dialog = ChooseDataDialog(this, true)
        val calendar = Calendar.getInstance()

        // 如果显示的是YYYY-MM-DD格式，则从文本解析年月
        val currentDateText = binding.fourthLabel.text?.toString()
        // Only a full yyyy-MM-dd label is parsed; any other text falls back to the current year
        // and month.
        if (!currentDateText.isNullOrEmpty() && currentDateText.matches("\\d{4}-\\d{2}-\\d{2}".toRegex())) {
            try {
                // 如果格式是 YYYY-MM-DD，解析出年月
                val parts = currentDateText.split("-")
                // For a label of the form YYYY-03-07, parts gives month 3; the day part is not
                // used, because the dialog is seeded with year and month only.
                selectedYear = parts[0].toInt()
                selectedMonth = parts[1].toInt()
            } catch (e: Exception) {
                // Calendar.MONTH counts from zero, so one is added to get months 1 to 12 here and
                // in the else branch.
                selectedYear = calendar.get(Calendar.YEAR)
                selectedMonth = calendar.get(Calendar.MONTH) + 1
            }
        } else {
            selectedYear = calendar.get(Calendar.YEAR)
            selectedMonth = calendar.get(Calendar.MONTH) + 1
        }

        // 设置当前显示的年月
        dialog.currentYear = selectedYear
        dialog.currentMonth = selectedMonth

        // 防止重复回调的标志
        var isDateMonthConfirmed = false

        // Only the full-date callback changes anything; a year-and-month confirmation is ignored.
        dialog.callback = object : ChooseDataDialog.DateChooseListener {
            override fun onDateConfirmed(year: Int, month: Int, day: Int) {

                // 防止重复回调
                if (isDateMonthConfirmed) {
                    return
                }
                // The flag is set before any work, so only the first date confirmation from this
                // dialog updates the date and reloads.
                isDateMonthConfirmed = true

                // 更新selectedDate
                selectedDate = String.format("%d-%02d-%02d", year, month, day)

                // 设置TextView文本为选中的日期 yyyy-MM-dd格式
                binding.fourthLabel.setText(selectedDate)
                
                // 重新加载当前Tab的数据
                loadTabData(binding.pager.currentItem)

            }

            override fun onYearMonthConfirmed(year: Int, month: Int) {
                // YearMonthConfirmed回调不需要处理
            }
        }

        // The result arrives later through the callback; nothing changes until a date is
        // confirmed.
        dialog.show()
    }

    /**
     * 加载指定Tab的数据
     * @param position Tab位置：0=全部，1=支出，2=收入
     */
    fun loadTabData(position: Int) {
        // 确保 selectedDate 已初始化（YYYY-MM-DD 格式）
        if (selectedDate.isEmpty()) {
            setTodayDate()
        }

        // The empty string stands for all types and is also used for any position outside 0 to 2.
        val logType = when (position) {
            0 -> "" // 全部
            1 -> "EXPENSE" // 支出
            2 -> "INCOME" // 收入
            else -> ""
        }
        // 调用接口，日期格式为 YYYY-MM-DD
        viewModel.loadWalletLogPage(selectedDate, logType)
    }

    /**
     * 设置今天的日期 yyyy-MM-dd格式
     */
    fun setTodayDate() {
        // Reads the device's current date in the default time zone.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Zero-based month plus one, so the third month is 3 and is padded to 03 by the format
        // below.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Fills both the shared date and the label, so loadTabData and showDatePicker read the
        // same value.
        selectedDate = String.format("%d-%02d-%02d", year, month, day)
        binding.fourthLabel.setText(selectedDate)
    }

    /**
     * Turns the loading state off on destruction, so one left on by onResume is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        onEnabledChanged(false)
    }

    companion object {
        // 默认选中第一个tab（全部）
        const val DEFAULT_INDEX = 0

        /**
         * 递归收集所有TextView
         */
        fun collectTextViews(view: View?, list: MutableList<TextView>) {
            // Subclasses such as Button and EditText also count as TextView, and the search does
            // not go inside the matched view.
            if (view is TextView) {
                list.add(view)
                return
            }
            // Walks children depth-first in child order, so list order follows the layout order; a
            // null or plain view adds nothing.
            if (view is ViewGroup) {
                var i = 0
                val count = view.childCount
                while (i < count) {
                    collectTextViews(view.getChildAt(i), list)
                    i++
                }
            }
        }
    }
}
