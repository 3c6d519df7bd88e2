/*
 * Shows a weekly gift banner in one of two looks: the week's starting user with avatar, nickname
 * and a highlighted gift tip, or a fallback "go" look when no user is set. initViews starts in the
 * fallback look, and loadData observes giftDisplay on the activity-scoped view model, switching
 * the look on every emission. The view model comes from the same lazy, service-forwarding delegate
 * as the luck fragment. A click on the name label always runs a NavigationClickListener built with
 * 19.
 */
package com.lantaren.ui.fragment.giftDialog

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.MarqueeInfoBinding
import com.emicaluclator.loancalculations.R
import com.example.common.official.NavigationClickListener
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.lantaren.utils.getResourceColor

class LantaRenGiftWeekFragment : BaseFragment<MarqueeInfoBinding>(){
    /**
     * Resolved on first access and cached. The service observer is registered once, with this
     * fragment as owner, so it is removed when this fragment is destroyed.
     */
    private val viewModel : LantaRenGiftViewModel by object : Lazy<LantaRenGiftViewModel> {
        // The delegate belongs to this fragment instance, so each instance creates its own service
        // observer the first time it reads the view model.
        private var cached: LantaRenGiftViewModel? = null

        override val value: LantaRenGiftViewModel
            get() {
                // The cast runs before the cache check, so every access needs the fragment
                // attached to a LantaRenActivity.
                val activity = requireActivity() as LantaRenActivity
                cached?.let { return it }
                val created = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)[LantaRenGiftViewModel::class.java]
                // Forward the activity's service connection to the view model
                activity.viewModel.serviceBinder.observe(this@LantaRenGiftWeekFragment){ service ->
                    if (service == null) created.unbind() else created.bind(service)
                }
                cached = created
                return created
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }
    override fun inflateBinding(inflater: LayoutInflater): MarqueeInfoBinding = MarqueeInfoBinding.inflate(inflater)

    override fun loadData() {
        viewModel.giftDisplay.observe(this){
            // isNullOrBlank is true for a null receiver, so a null emission, a null nickname or a
            // nickname like "  " all give empty = true and the fallback look.
            val empty = it?.weekStartUserNickname.isNullOrBlank()
            setEnabledState(!empty)
            // The it != null check lets the compiler treat it as non-null, because it cannot infer
            // that from empty being false.
            if (!empty && it != null){
                binding.lantaRenIvMonthAvatar.loadCircleImageWithDefault(it.weekStartUserAvatar.resolveUrl())
                binding.lantaRenTvMonthGiftNike.text = it.weekStartUserNickname
                // The same bracketed string is put into the tip and passed to highlight; for
                // example, giftName "Rose" gives "【Rose】" in both places.
                val gift = "【"+it.giftName+"】"
                val spanBuilder = SpanTextBuilder()
                spanBuilder.content.append(String.format(getStringRes(R.string.lantaren_text_room_week_gift_tip), gift))
                spanBuilder.highlight(getResourceColor(R.color.color_voice_fffc47,requireActivity()), gift)
                spanBuilder.applyTo(binding.lantaRenTvMonthGiftContext)
            }
        }
    }

    /**
     * Every view change here is driven by the one flag: the background resource, setGone on the
     * four user views, and the label text. The label shows the localized go string when enabled
     * and the literal "GO" when disabled.
     */
    private fun setEnabledState(enable : Boolean){
        binding.viewBg.setBackgroundResource(if (enable)R.mipmap.bg_item_voice_room_msg_week_name else R.mipmap.bg_item_voice_room_msg_week_go)
        binding.lantaRenIvMonthAvatarBg.setGone(enable)
        binding.lantaRenIvMonthAvatar.setGone(enable)
        binding.lantaRenTvMonthGiftNike.setGone(enable)
        binding.lantaRenTvMonthGiftContext.setGone(enable)
        binding.lantaRenTvMonthGiftName.text = if (enable) getStringRes(R.string.lantaren_text_room_week_gift_go) else "GO"
    }

    override fun initViews() {
        // The fallback look is shown until the first giftDisplay emission arrives.
        setEnabledState(false)
    }

    override fun initListeners() {
        // The listener is set once, so the label stays clickable in both looks.
        binding.lantaRenTvMonthGiftName.setOnClickListener(NavigationClickListener(19))
    }
}
