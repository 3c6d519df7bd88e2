/*
 * Gift fragment that only inflates a FrameLayout layout; its data, view and listener hooks do
 * nothing.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import app.lantaren.binding.LantaRenInfoItemBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel

/**
 * 礼物Fragment
 */
class LantaRenBatterGiftFragment : BaseFragment<LantaRenInfoItemBinding>() {


    private val rootLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Scoped to the host activity, so it is the same instance the activity and its other fragments
     * get.
     */
    private val viewModel: LantaRenViewModel by activityViewModels()

    override fun loadData() {
    }

    override fun initViews() {
    }


    override fun initListeners() {

    }

    override fun inflateBinding(inflater: LayoutInflater): LantaRenInfoItemBinding {
        val xml = inflater.inflate(
            R.layout.lantaren_fragment_batter_gift,
            null,
            false,
        ) ?: throw NullPointerException("rootView")
        // The root must be a FrameLayout or the cast throws; 0 is passed as the binding's second
        // argument.
        return LantaRenInfoItemBinding(xml as FrameLayout, 0)
    }


}
