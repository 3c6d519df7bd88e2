/*
 * Shows one line of text built from the gift list of a view model shared with the hosting
 * LantaRenActivity. The view model is fetched lazily through a custom Lazy that, on first access,
 * also links it to the activity's service connection. loadData observes the gift list and formats
 * the rates of the first entry whose type is "3" into the title string.
 */
package com.lantaren.ui.fragment.giftDialog

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.FrameLayoutBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

class LantaRenGiftLuckFragment : BaseFragment<FrameLayoutBinding>(){
    override fun initViews() {
    }

    override fun initListeners() {
    }
    /**
     * Resolved on first access and kept in the delegate; because the provider uses the activity's
     * store, this is the same instance the activity scope hands to other fragments, so the gift
     * list is shared.
     */
    private val viewModel : LantaRenGiftViewModel by object : Lazy<LantaRenGiftViewModel> {
        private var cached: LantaRenGiftViewModel? = null

        override val value: LantaRenGiftViewModel
            get() {
                // The cast runs before the cache check, so every access needs the fragment
                // attached to a LantaRenActivity.
                val activity = requireActivity() as LantaRenActivity
                cached?.let { return it }
                val created = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)[LantaRenGiftViewModel::class.java]
                // Forward the activity's service connection to the view model
                activity.viewModel.serviceBinder.observe(this@LantaRenGiftLuckFragment){ service ->
                    if (service == null) created.unbind() else created.bind(service)
                }
                cached = created
                return created
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }
    override fun inflateBinding(inflater: LayoutInflater) = FrameLayoutBinding.inflate(inflater)

    override fun loadData() {
        viewModel.giftList.observe(this){
            // A null list is ignored, so the text keeps its last value.
            if (it != null){
                // Only the first matching entry is used; if none matches, both rates reach
                // String.format as null.
                val giftLuck = it.firstOrNull { gift -> gift.giftType == "3" }
                binding.tvGiftLuck.text = String.format(getStringRes(R.string.lantaren_text_gift_title), giftLuck?.experienceRate, giftLuck?.diamondRate)
            }
        }
    }
}
