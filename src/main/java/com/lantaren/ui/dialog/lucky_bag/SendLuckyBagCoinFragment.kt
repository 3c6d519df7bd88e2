/*
 * Builds the coin step of a lucky-bag sending dialog. It binds the layout by hand, fills a
 * horizontal coin list and a five-column count grid from the dialog view model's giftWallet, and
 * on the send tap reads both selections and two radio choices and passes them to sendGoldLuckyBag.
 * The dialog view model comes from the activity's ViewModelStore through a custom lazy delegate
 * that also links it to the activity's service binder, so it shares state with other screens of
 * the same activity. initViews and initListeners both cast binding to SendLuckyBagCoinBinding, so
 * they rely on inflateBinding having returned that type.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.example.common.view.videoPhotoView.clickWithTrigger
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.lucky_bag.SendLuckyBagSelectCoinAdapter
import com.lantaren.ui.adapter.lucky_bag.SendLuckyBagSelectNumAdapter
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.lucky_bag.SendLuckyBagDialogViewModel
import databinding.SendLuckyBagCoinBinding
import androidx.viewbinding.ViewBindings

class SendLuckyBagCoinFragment : BaseFragment<ViewBinding>() {

    private val dialogViewModel by CachedViewModelLazy(this)
    private val lantaRenViewModel: LantaRenViewModel by activityViewModels()

    private val coinAdapter: SendLuckyBagSelectCoinAdapter = SendLuckyBagSelectCoinAdapter()
    private val numAdapter: SendLuckyBagSelectNumAdapter = SendLuckyBagSelectNumAdapter()

    override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        // The layout is inflated with a null root and no attach, so the root's own layout params
        // are not applied until a parent adds it.
        val view = inflater.inflate(R.layout.lantaren_fragment_send_lucky_bag_coin, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.ll_option
        // Each lookup sets missingId first, so a failure names that view; for example, if
        // rb_bag_type_on_mic is absent, the exception reports its resource name. ll_option, the
        // random button and the on-mic button are only checked for presence and are not passed to
        // the binding.
        if (ViewBindings.findChildViewById(view, R.id.ll_option) as LinearLayout? != null) {
            missingId = R.id.rb_bag_alloc_type_alloc_equal
            val allocEqualButton = ViewBindings.findChildViewById(view, R.id.rb_bag_alloc_type_alloc_equal) as RadioButton?
            if (allocEqualButton != null) {
                missingId = R.id.rb_bag_alloc_type_alloc_random
                if (ViewBindings.findChildViewById(view, R.id.rb_bag_alloc_type_alloc_random) as RadioButton? != null) {
                    missingId = R.id.rb_bag_type_in_room
                    val inRoomButton = ViewBindings.findChildViewById(view, R.id.rb_bag_type_in_room) as RadioButton?
                    if (inRoomButton != null) {
                        missingId = R.id.rb_bag_type_on_mic
                        if (ViewBindings.findChildViewById(view, R.id.rb_bag_type_on_mic) as RadioButton? != null) {
                            missingId = R.id.rv_number_of_bag
                            val bagList = ViewBindings.findChildViewById(view, R.id.rv_number_of_bag) as RecyclerView?
                            if (bagList != null) {
                                missingId = R.id.rv_number_of_coin
                                val coinList = ViewBindings.findChildViewById(view, R.id.rv_number_of_coin) as RecyclerView?
                                if (coinList != null) {
                                    missingId = R.id.tv_send_lucky_bag
                                    val sendText = ViewBindings.findChildViewById(view, R.id.tv_send_lucky_bag) as TextView?
                                    if (sendText != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // another root type fails here with a ClassCastException
                                        // rather than the missing-view message.
                                        return SendLuckyBagCoinBinding(
                                            view as ConstraintLayout,
                                            allocEqualButton,
                                            inRoomButton,
                                            bagList,
                                            coinList,
                                            sendText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        // secondList shows the coin choices in one horizontal row with SpaceItemDecoration gaps,
        // and clearing itemAnimator means data replacement redraws without change animations.
        with((binding as SendLuckyBagCoinBinding).secondList) {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            val spacingInPixels = DisplayUtils.dpToPx(requireContext(), 8f)
            addItemDecoration(SpaceItemDecoration(spacingInPixels))
            adapter = coinAdapter
        }

        with((binding as SendLuckyBagCoinBinding).firstList) {
            itemAnimator = null
            // Count choices are laid out five per row, so twelve entries fill rows of 5, 5 and 2.
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = numAdapter
        }

        // The fragment is the lifecycle owner here, and each giftWallet emission replaces both
        // lists from the same object, which keeps the coin and count options in step.
        dialogViewModel.giftWallet.observe(this) {
            coinAdapter.setNewData(it.luckyBagGoldVOList)
            numAdapter.setNewData(it.luckyBagNumList)
        }

    }

    override fun initListeners() = with(binding as SendLuckyBagCoinBinding) {
        sendText.clickWithTrigger {

            // Any missing piece ends the tap silently and leaves the dialog open: no wallet, a
            // null bagId, or a selectedPosition outside the list (getOrNull gives null for -1 or
            // an index past the end).
            val data = dialogViewModel.giftWallet.value ?: return@clickWithTrigger
            val id = data.bagId ?: return@clickWithTrigger
            val coin = coinAdapter.data.getOrNull(coinAdapter.selectedPosition) ?: return@clickWithTrigger
            val number =
                numAdapter.data.getOrNull(numAdapter.selectedPosition) ?: return@clickWithTrigger
            // An unchecked in-room button means MIC and an unchecked equal button means RANDOM, so
            // each radio group maps to one of two fixed strings.
            val recipientType = if (inRoomButton.isChecked) "ALL" else "MIC"
            val allocationType = if(allocEqualButton.isChecked) "AVERAGE" else "RANDOM"

            // The request is issued before dismissal. The dismiss targets the grandparent fragment
            // and does nothing if that is not a DialogFragment, and it uses the state-loss variant
            // so it does not throw after state is saved.
            dialogViewModel.sendGoldLuckyBag(
                id,
                coin,
                number,
                recipientType,
                allocationType,
                lantaRenViewModel.showChargeDialog
            )

            (parentFragment?.parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    /**
     * Nothing is fetched here; the lists fill only through the giftWallet observer set in
     * initViews.
     */
    override fun loadData() {}

    // Activity-scoped view model that follows the activity's service binding state
    private class CachedViewModelLazy(private val fragment: Fragment) : Lazy<SendLuckyBagDialogViewModel> {
        /**
         * This stays null until the first read and holds the shared instance for this delegate
         * only, so each fragment instance makes its own first lookup and registers its own
         * observer.
         */
        private var cachedViewModel: SendLuckyBagDialogViewModel? = null
        /**
         * The cache is checked inside the activity lookup, so requireActivity runs on every read
         * and throws when the fragment is detached, even after caching. A non-LantaRenActivity
         * host fails the cast.
         */
        override val value: SendLuckyBagDialogViewModel
            get() = (fragment.requireActivity() as LantaRenActivity).let { activity ->
                cachedViewModel ?: ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                )[SendLuckyBagDialogViewModel::class.java].apply {

                    // The observer follows the fragment's lifecycle, so it is removed when the
                    // fragment is destroyed. A null state calls onUnbind and any other value is
                    // passed to onBind.
                    activity.viewModel.serviceBinder.observe(fragment) {
                        if (it == null) {
                            onUnbind()
                        } else {
                            onBind(it)
                        }
                    }

                    // Caching makes later reads skip the provider lookup, so the observer above is
                    // registered once per delegate instead of on every access.
                    cachedViewModel = this

                }
            }

        override fun isInitialized(): Boolean {
            throw NullPointerException()
        }
    }

    class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // NO_POSITION arrives for views not bound to an adapter position, such as ones being
            // removed, and those views keep whatever offsets outRect already has.
            val position = parent.getChildAdapterPosition(view)

            if (position == RecyclerView.NO_POSITION) {
                return
            }

            // Only the left edge gets space. With spacing 16 px, item 0 sits flush, item 3 gets a
            // left offset of 16, and each gap between neighbours is 16 px rather than 32; right is
            // always zeroed.
            when (position) {
                0 -> outRect.left = 0
                else -> outRect.left = spacing
            }

            outRect.right = 0

        }
    }
}
