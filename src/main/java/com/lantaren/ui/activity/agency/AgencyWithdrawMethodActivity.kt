/*
 * Runs a screen for choosing a withdrawal way and filling in that way's account fields, then
 * submits both. The view model loads the ways, and its list observer preselects one through
 * selectWay. selectWay parses that way's accountInfo JSON into field items for infoAdapter and
 * shows its remark. Clicks on a way or on a field re-run updateSubmitEnabled, which keeps the
 * submit button in step with the field values. Submitting sends the selected way's id and the
 * serialized field list, and any save result closes the screen.
 */
package com.lantaren.ui.activity.agency

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.setOnClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.net.retrofit.bean.AgencyWithdrawWayAccountInfoVO
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.withdraw.AgencyWithdrawInfoAdapter
import com.lantaren.ui.adapter.agency.withdraw.AgencyWithdrawWayAdapter
import com.lantaren.ui.viewmodel.agency.AgencyWithdrawViewModel
import com.lantaren.widgets.CenteredImageSpan
import app.lantaren.binding.LantaRenListBinding

@Route(path = "/module_lantaren/activity/withdraw_method")
class AgencyWithdrawMethodActivity : BaseActivity<LantaRenListBinding>() {
    companion object {
        /**
         * Used both as the fallback way index and as the start offset of the tips icon span.
         */
        private const val DEFAULT_POSITION = 0
    }
    private val viewModel: AgencyWithdrawViewModel by viewModels()

    private val wayAdapter by lazy {
        AgencyWithdrawWayAdapter()
    }

   val infoAdapter by lazy {
        AgencyWithdrawInfoAdapter()
    }
  override fun inflateBinding(inflater: LayoutInflater): LantaRenListBinding {
        return LantaRenListBinding.inflate(inflater)
    }


    override fun initListeners() {

        binding.titleBar.tvRightMenu.setOnClick {
            finish()
        }


        wayAdapter.onItemClick = { index ->
            selectWay(index)
            updateSubmitEnabled()
        }
        // Writes the entered value back into the field item, so the JSON built on submit carries
        // it.
        infoAdapter.onItemClick = { index, value ->
            infoAdapter.data[index].value = value
            infoAdapter.notifyItemChanged(index)
            updateSubmitEnabled()
        }

        binding.deter.setOnClick {
            // Reads the way at selectedPosition, so selectWay must already have run for the
            // current list.
            val methodId = wayAdapter.data[wayAdapter.selectedPosition].wayId
            // Serializes the whole field list, labels and values together. With a null way id
            // nothing is sent.
            infoJson = Gson().toJson(infoAdapter.data)
            if (methodId != null) {
                viewModel.submitWithdraw(methodId, infoJson)
            }
        }
    }
    private var infoJson: String = ""
    override fun initData() {

        viewModel.loadWithdrawWays()

        viewModel.withdrawWayList.observe(this) { list ->
            wayAdapter.setNewData(list)
            // With no way there is nothing to submit; submit reads wayAdapter.data[selectedPosition].
            if (list.isNullOrEmpty()) {
                binding.deter.isEnabled = false
                return@observe
            }
            // Preselect the way chosen last time, otherwise the first one
            val defaultIndex = list?.indexOfFirst { it.lastSelect == true }
                ?.takeIf { it != -1 } ?: DEFAULT_POSITION
            selectWay(defaultIndex)
            updateSubmitEnabled()
        }

        // Any emitted save result closes the screen, whatever its content.
        viewModel.saveWithdrawResult.observe(this) {
            finish()
        }

        viewModel.loading.observe(this) { isLoading ->
            onEnabledChanged(isLoading)
        }

    }

    override fun initViews() {
        setStatusBarDarkFont(true)

        binding.titleBar.ivBack.text =
            getStringRes(R.string.lantaren_text_withdrawal_method)

        binding.wayRecyclerView.layoutManager =
            LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        binding.wayRecyclerView.adapter = wayAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = infoAdapter
    }
    // Shows the account fields of the selected way and its remark behind a tips icon
    fun selectWay(index: Int) {
        wayAdapter.selectedPosition = index
        // Rebinds every way so the old selection loses its highlight.
        wayAdapter.notifyDataSetChanged()
        // accountInfo holds a JSON array string, and the parsed list may be null.
        val inputItems: List<AgencyWithdrawWayAccountInfoVO>? =
            Gson().fromJson(
                wayAdapter.data[index].accountInfo,
                object : TypeToken<List<AgencyWithdrawWayAccountInfoVO>>() {}.type
            )
        infoAdapter.setNewData(inputItems)

        // The two leading spaces make room for the icon: the span covers offsets 0 to 1, so the
        // first space becomes the icon and the second stays as a gap before the remark.
        val spannable = SpannableString("  " + wayAdapter.data[index].remark)
        spannable.setSpan(
            CenteredImageSpan(this, R.mipmap.lantaren_icon_withdrawal_method_tips),
            DEFAULT_POSITION,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.tips.text = spannable
    }

    fun updateSubmitEnabled() {
        // all() is true for an empty list, so a way with no fields enables submit at once.
        val enabled = infoAdapter.data.all { !it.value.isNullOrEmpty() }
        binding.deter.isEnabled = enabled
    }

    /** The account name and number as edited through AgencyWithdrawItemListener. */
    var nameOrAccount: String? = null
    var accountNumber: String? = null

    private fun setStatusBarDarkFont(dark: Boolean) = setSystemBarsLight(dark)
}
