/*
 * Builds a bottom dialog that swaps between a lucky-bag sending page and a rules page inside one
 * content container, and shows the wallet's coin count in its title. The dialog stays open only
 * while RestrictedContentVisibility allows it and the room's mic mode is not a one-text-chat type.
 * Its view model comes from the hosting LantaRenActivity through ActivityDialogViewModelLazy,
 * which binds it to the activity's room service. Observers are registered in bindData before the
 * wallet and lucky-bag requests start, so the first replies reach the view.
 */
package com.lantaren.ui.dialog.lucky_bag

import com.alibaba.android.arouter.launcher.ARouter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.IconTextBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.lucky_bag.SendLuckyBagDialogViewModel
import androidx.viewbinding.ViewBindings

/**
 * Registered with ARouter under this path, so callers open the dialog by path rather than by
 * class.
 */
@Route(path = "/module_lantaren/dialog/send_lucky_bag")
class SendLuckyBagDialog : BaseDialogFragment<IconTextBinding>() {
    /**
     * Resolved on first use of value in bindData, which needs the fragment to be attached to a
     * LantaRenActivity.
     */
    private val viewModelDelegate = ActivityDialogViewModelLazy(this)
    private val lantaRenViewModel: LantaRenViewModel by activityViewModels()


    /**
     * Created once and reused, so hiding and showing it later keeps its state instead of building
     * a new page.
     */
    val sendLuckyBagFragment: SendLuckyBagSelectCoinGiftParentFragment by lazy {
        SendLuckyBagSelectCoinGiftParentFragment()
    }

    private val luckyBagRulesFragment: SendLuckyBagRulesFragment by lazy {
        SendLuckyBagRulesFragment()
    }

    /**
     * True while the sending page is the visible one; each tap on the icon flips it before
     * choosing which page to show.
     */
    private var sendPageShown = true

    /**
     * Lets a tap outside the dialog close it.
     */
    override fun isCancelableOutside(): Boolean? = true
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindData() {
        // The dialog closes at once unless isRestricted is true, and it also closes later whenever
        // changes emits false.
        if (!RestrictedContentVisibility.isRestricted) {
            dismissAllowingStateLoss()
            return
        }
        RestrictedContentVisibility.changes
            .observe(this) { allowed -> if (!allowed) dismissAllowingStateLoss() }
        ViewClickUtils.setClickListener(binding.dividerView) {
            dismissAllowingStateLoss()
        }
        // The first page goes in with replace; later toggles use hide and show so neither page is
        // rebuilt or reloaded.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_lucky_bag_content, sendLuckyBagFragment)
            .commit()
        sendPageShown = true
        // Example: from the send page a tap sets sendPageShown to false, hides the send page, and
        // adds the rules page on its first showing or shows it again afterwards.
        ViewClickUtils.setClickListener(binding.iconView) {
            sendPageShown = !sendPageShown
            if (sendPageShown) {
                // The icon image always names the page a tap will open next, not the one on
                // screen.
                binding.iconView.setImageResource(R.mipmap.lantaren_send_lucky_bag_rules)

                val transaction = childFragmentManager.beginTransaction()
                if (luckyBagRulesFragment.isAdded) {
                    transaction.hide(luckyBagRulesFragment)
                }
                if (!sendLuckyBagFragment.isAdded) {
                    transaction.add(R.id.fl_lucky_bag_content, sendLuckyBagFragment)
                } else {
                    transaction.show(sendLuckyBagFragment)
                }
                transaction.commit()
            } else {
                binding.iconView.setImageResource(R.mipmap.lantaren_send_lucky_bag_rules_back)

                val transaction = childFragmentManager.beginTransaction()
                if (sendLuckyBagFragment.isAdded) {
                    transaction.hide(sendLuckyBagFragment)
                }
                if (!luckyBagRulesFragment.isAdded) {
                    transaction.add(R.id.fl_lucky_bag_content, luckyBagRulesFragment)
                } else {
                    transaction.show(luckyBagRulesFragment)
                }
                transaction.commit()
            }
        }
        viewModelDelegate.value.walletInfo.observe(this) {
            // The coin count from the wallet reply becomes the title text, which also acts as the
            // link to the wallet screen.
            binding.titleText.text = it.goldNum
        }
        lantaRenViewModel.roomUpdate.observe(this) {
            // A null mic mode is passed on as an empty string.
            val seatShowType = it.micMode ?: ""
            if (SeatsType.Lookup.isOneTextChatType(seatShowType)) {
                dismissAllowingStateLoss()
            }
        }
        // These requests run after the observers above are in place; their results come back
        // through the view model's live data.
        viewModelDelegate.value.getWallet()
        viewModelDelegate.value.getLuckyBagInfo()

        ViewClickUtils.setClickListener(binding.titleText) {
            ARouter.getInstance()
            ARouter
                .getInstance().build("/module_lantaren/activity/wallet")
                .withInt("index", 0)
                .navigation()
        }
    }

    // Inflates the layout and fails with the name of the first missing child view.
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): IconTextBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_send_lucky_bag, group, false)
        var missingId = R.id.fl_lucky_bag_content
        // missingId is moved to each id before that id is looked up, so the thrown message names
        // the first view not found; if view_bg is absent, the error names view_bg.
        if ((ViewBindings.findChildViewById(view, R.id.fl_lucky_bag_content) as FrameLayout?) != null) {
            missingId = R.id.iv_lucky_bag_rules
            val iconView = ViewBindings.findChildViewById(view, R.id.iv_lucky_bag_rules) as ImageView?
            if (iconView != null) {
                missingId = R.id.tv_wallet_coin_count
                val titleText = ViewBindings.findChildViewById(view, R.id.tv_wallet_coin_count) as TextView?
                if (titleText != null) {
                    missingId = R.id.view_bg
                    if ((ViewBindings.findChildViewById(view, R.id.view_bg) as ImageView?) != null) {
                        missingId = R.id.view_top_close
                        val dividerView = ViewBindings.findChildViewById(view, R.id.view_top_close) as View?
                        if (dividerView != null) {
                            // Only four views are kept in the binding; the content container and
                            // view_bg are checked for presence but not stored.
                            return IconTextBinding(dividerView, iconView, titleText, view as ConstraintLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Takes the view model from the hosting LantaRenActivity and keeps it bound to the room service.
    private class ActivityDialogViewModelLazy(private val fragment: Fragment) :
        Lazy<SendLuckyBagDialogViewModel> {
        private var cached: SendLuckyBagDialogViewModel? = null
        override val value: SendLuckyBagDialogViewModel
            get() {
                // Throws if the host is not a LantaRenActivity. This check runs on every access,
                // even when a view model is cached.
                val activity = fragment.requireActivity() as LantaRenActivity
                // A cached view model is returned early, so the service observer below is
                // registered only once per dialog.
                cached?.let { return it }
                val viewModel = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                ).get(SendLuckyBagDialogViewModel::class.java)
                // Bound to the dialog's lifecycle: a null service unbinds the view model, and
                // any other value binds it.
                activity.viewModel.serviceBinder.observe(fragment) {
                    if (it == null) {
                        viewModel.onUnbind()
                    } else {
                        viewModel.onBind(it)
                    }
                }
                cached = viewModel
                return viewModel
            }

        /**
         * Reports true only after value has been read once.
         */
        override fun isInitialized(): Boolean = cached != null
    }
}
