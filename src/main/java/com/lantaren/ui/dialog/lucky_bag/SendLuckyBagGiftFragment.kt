/*
 * Builds the panel for sending a lucky bag of gifts. It inflates its layout and checks its child
 * views by hand into a RadioRecyclerBinding. It fills a horizontal gift list and a five-column
 * bag-count grid from the goldWallet data of an activity-scoped dialog view model. It keeps a
 * total price label equal to the gift count times the selected gift's value. A popup lets the user
 * pick the gift count, and the send button checks the choices before handing them to the view
 * model and closing the enclosing dialog. Every path depends on goldWallet having emitted, because
 * until then both adapters are empty and send does nothing.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.RadioRecyclerBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.BlurHelper
import com.example.common.utils.ScreenUtil
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.BlurView2
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.lucky_bag.SendLuckyBagGiftNumAdapter
import com.lantaren.ui.adapter.lucky_bag.SendLuckyBagSelectGiftAdapter
import com.lantaren.ui.adapter.lucky_bag.SendLuckyBagSelectNumAdapter
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.lucky_bag.SendLuckyBagDialogViewModel
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

class SendLuckyBagGiftFragment : BaseFragment<RadioRecyclerBinding>(){

    // Activity-scoped view model that follows the activity's service connection
    private val dialogViewModel: SendLuckyBagDialogViewModel by object : Lazy<SendLuckyBagDialogViewModel> {
        // Keeps the built instance so later reads return it and the binder observer is registered
        // only once.
        private var cached: SendLuckyBagDialogViewModel? = null

        override val value: SendLuckyBagDialogViewModel
            get() {
                val activity = requireActivity() as LantaRenActivity
                var viewModel = cached
                if (viewModel == null) {
                    val created = ViewModelProvider(
                        activity.viewModelStore,
                        activity.defaultViewModelProviderFactory
                    )[SendLuckyBagDialogViewModel::class.java]
                    // Observed with the activity as lifecycle owner, so the binding follows the
                    // activity rather than this fragment. A null binder unbinds and any other
                    // value binds.
                    activity.viewModel.serviceBinder.observe(activity) { binder ->
                        if (binder == null) {
                            created.unbind()
                        } else {
                            created.bind(binder)
                        }
                    }
                    cached = created
                    viewModel = created
                }
                return viewModel
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }

    private val lantaRenViewModel by activityViewModels<LantaRenViewModel>()

    private val selectGiftAdapter = SendLuckyBagSelectGiftAdapter()
    private val selectNumAdapter = SendLuckyBagSelectNumAdapter()

    override fun inflateBinding(inflater: LayoutInflater): RadioRecyclerBinding {
        // Inflated with no parent, so layout params declared on the root element are not applied.
        val view = inflater.inflate(R.layout.lantaren_fragment_send_lucky_bag_gift, null, false)
        // Each required child is checked in turn so that a missing one can be named
        var missingId = R.id.rb_bag_type_in_room
        val radioButton = ViewBindings.findChildViewById(view, R.id.rb_bag_type_in_room) as RadioButton?
        if (radioButton != null) {
            missingId = R.id.rb_bag_type_on_mic
            if ((ViewBindings.findChildViewById(view, R.id.rb_bag_type_on_mic) as RadioButton?) != null) {
                missingId = R.id.rg_bag_type
                if ((ViewBindings.findChildViewById(view, R.id.rg_bag_type) as RadioGroup?) != null) {
                    missingId = R.id.rv_number_of_bag
                    val numberOfBagList = ViewBindings.findChildViewById(view, R.id.rv_number_of_bag) as RecyclerView?
                    if (numberOfBagList != null) {
                        missingId = R.id.rv_number_of_gift
                        val numberOfGiftList = ViewBindings.findChildViewById(view, R.id.rv_number_of_gift) as RecyclerView?
                        if (numberOfGiftList != null) {
                            missingId = R.id.title_lantaren_bag_total_prices
                            if ((ViewBindings.findChildViewById(view, R.id.title_lantaren_bag_total_prices) as TextView?) != null) {
                                missingId = R.id.title_lantaren_room_send_lucky_bag
                                if ((ViewBindings.findChildViewById(view, R.id.title_lantaren_room_send_lucky_bag) as TextView?) != null) {
                                    missingId = R.id.title_lantaren_send_lucky_bag_who_can_open
                                    if ((ViewBindings.findChildViewById(view, R.id.title_lantaren_send_lucky_bag_who_can_open) as TextView?) != null) {
                                        missingId = R.id.tv_select_gift_count
                                        val selectGiftCount = ViewBindings.findChildViewById(view, R.id.tv_select_gift_count) as TextView?
                                        if (selectGiftCount != null) {
                                            missingId = R.id.tv_send_lucky_bag
                                            val sendLuckyBag = ViewBindings.findChildViewById(view, R.id.tv_send_lucky_bag) as TextView?
                                            if (sendLuckyBag != null) {
                                                missingId = R.id.tv_title_num_of_gift
                                                if ((ViewBindings.findChildViewById(view, R.id.tv_title_num_of_gift) as TextView?) != null) {
                                                    missingId = R.id.tv_total_prices
                                                    val totalPrices = ViewBindings.findChildViewById(view, R.id.tv_total_prices) as TextView?
                                                    if (totalPrices != null) {
                                                        // Only seven of the checked views are passed on. The
                                                        // rest are required to exist but are not kept, and
                                                        // the positional order decides which binding field
                                                        // each view fills.
                                                        return RadioRecyclerBinding(
                                                            view as ConstraintLayout,
                                                            radioButton,
                                                            numberOfBagList,
                                                            numberOfGiftList,
                                                            selectGiftCount,
                                                            sendLuckyBag,
                                                            totalPrices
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
        // Turns the id of the first absent child into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        mBinding.recyclerView2.apply {
            // With no item animator, the notifyItemChanged calls used to move the selection redraw
            // rows at once instead of cross-fading them.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = selectGiftAdapter
        }
        mBinding.recyclerView1.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = selectNumAdapter
        }

        // Each wallet emission resets the whole panel. For example, with giftNumList ["10","99"]
        // the count text becomes "10", and with a null or empty list it becomes "1".
        dialogViewModel.goldWallet.observe(this) {

            val giftNumList = it.giftNumList
            mBinding.textView1.text = giftNumList?.getOrNull(0) ?: "1"

            val luckyBagNumList = it.luckyBagNumList
            selectNumAdapter.setNewData(luckyBagNumList)

            selectGiftAdapter.setNewData(it.luckyBagGiftVOList)
            selectNumAdapter.apply {
                // Moves the bag-count selection back to the first item and notifies both the old
                // and the new row so each redraws. When the old row was already 0, the same row is
                // notified twice.
                val lastPosition = selectedPosition
                selectedPosition = 0
                notifyItemChanged(lastPosition)
                notifyItemChanged(0)
            }
            // Covers new gift data arriving while the count text stays the same.
            updateTotalPrice()
        }
    }

    override fun initListeners() {
        // The popup opens only when the wallet holds a non-empty giftNumList; otherwise the click
        // does nothing.
        ViewClickUtils.setOnClick(mBinding.textView1) {
            val goldInfo = dialogViewModel.goldWallet.value
            val giftList = goldInfo?.giftNumList ?: return@setOnClick
            if (giftList.isEmpty()) return@setOnClick
            it.isSelected = true
            val popView = LayoutInflater.from(requireContext())
                .inflate(R.layout.lantaren_pop_send_lucky_bag_select_gift_num, null, false)
            var missingId = R.id.bg_blur_view
            val popBg = ViewBindings.findChildViewById(popView, R.id.bg_blur_view) as BlurView2?
            if (popBg != null) {
                missingId = R.id.rv_gift_num
                val popRecyclerView = ViewBindings.findChildViewById(popView, R.id.rv_gift_num) as RecyclerView?
                if (popRecyclerView != null) {
                    val popRoot = popView as ConstraintLayout
                    // Blurs the page root behind the popup with a radius of 20.
                    BlurHelper.setupBlur(popBg, mBinding.root, 20f)
                    // Created focusable, so the popup takes input focus while it is shown.
                    val popWindow = PopupWindow(
                        popRoot,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    popRecyclerView.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        val adapter = SendLuckyBagGiftNumAdapter().apply {
                            setNewData(giftList)
                            // The chosen string replaces the count text, which fires the
                            // TextWatcher below and so recomputes the total before the popup
                            // closes.
                            setOnItemClickListener { _, _, position ->
                                val giftNum = giftList[position]
                                mBinding.textView1.text = giftNum
                                popWindow.dismiss()
                            }
                        }
                        this.adapter = adapter
                    }
                    popWindow.setOnDismissListener(GiftFragmentDismissListener(this))
                    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        // In RTL layouts the popup is shown from a posted runnable
                        mBinding.textView1.post {
                            popWindow.showAsDropDown(mBinding.textView1, 0, ScreenUtil.dpToPx(2f))
                        }
                        return@setOnClick
                    }
                    // Anchored under the count view with a 2 dp vertical gap.
                    popWindow.showAsDropDown(mBinding.textView1, 0, ScreenUtil.dpToPx(2f))
                    return@setOnClick
                }
            }
            val resourceName = popView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Picking another gift changes the unit price, so the total is recomputed.
        selectGiftAdapter.selectListener = {
            updateTotalPrice()
        }
        // Every change to the count text, whether from the popup or from a wallet reset, refreshes
        // the total.
        mBinding.textView1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateTotalPrice()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)=Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)=Unit
        })

        ViewClickUtils.setOnClick(mBinding.textView2) {
            // Each of the four values must be present and numeric, or the click returns without
            // any message. For example, count text "abc" gives null from toLongOrNull and stops
            // here.
            val giftBagId = selectGiftAdapter.getSelectedItem()?.bagId ?: return@setOnClick
            val giftId = selectGiftAdapter.getSelectedItem()?.giftId?:return@setOnClick
            val givingGiftNum = mBinding.textView1.text.toString().toLongOrNull()?:return@setOnClick
            val givingBagNum = selectNumAdapter.data.getOrNull(selectNumAdapter.selectedPosition)?.toLongOrNull()?:return@setOnClick
            // The checked state of the bound radio button selects "ALL"; in every other case the
            // type is "MIC".
            val jacketType = if (mBinding.radioButton.isChecked){
                "ALL"
            }else{
                "MIC"
            }
            // Each bag needs at least one gift. Sending 5 gifts into 10 bags shows the error
            // toast, while 10 into 10 goes on to send.
            if (givingGiftNum < givingBagNum) {
                AppHelpers.showToast(R.string.lantaren_tips_send_lucky_bag_num_error)
            }else{
                dialogViewModel.sendGiftLuckyBag(
                    giftId = giftBagId,
                    giftNum = giftId,
                    bizNum = givingGiftNum.toString(),
                    luckBagNum = givingBagNum.toString(),
                    receiverId = jacketType,
                    noGoldLiveData = lantaRenViewModel.showChargeDialog,
                )
                (parentFragment?.parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Multiplies the parsed count by the selected gift's giftValue. For example, count "10" and
     * value "520" show "5200". If either value is missing or not numeric, the method returns and
     * the old total stays on screen. The Long product is not range-checked.
     */
    private fun updateTotalPrice(){
        val price = selectGiftAdapter.getSelectedItem()?.giftValue?.toLongOrNull()?:return
        val giftNum = mBinding.textView1.text.toString().toLongOrNull()?:return
        val total = giftNum.times(price)
        mBinding.textView3.text = total.toString()
    }

    /**
     * Nothing is loaded here; the panel's data arrives only through the goldWallet observer set in
     * initViews.
     */
    override fun loadData() {

    }

}
