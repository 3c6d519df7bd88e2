/*
 * Builds a dialog for entering a phone number with a selectable country dialing code. On creation
 * it wires the country list, requests the country list from the API and preselects the first
 * returned country. A fetched default and a tap in the adapter both go through
 * updateSelectedCountry, which updates the shown code and flag and collapses the list. The
 * expanded state lives in isExpanded and only setExpanded changes it, which also swaps the list
 * visibility and arrow icon. Confirming strips the plus sign from the shown code and hands the
 * code and trimmed phone to securityActivity.
 */
package com.selrevik.module_main.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SearchBinding
import app.model.CountryInfoItem
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadRoundedImage as loadImageWithRadius
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.net.retrofit.http.RetrofitManager2
import com.selrevik.module_main.ui.activity.AccountSecurityActivity
import com.selrevik.module_main.ui.adapter.CountryListAdapter
import kotlin.reflect.AppHelpers
import app.camerautil.ApmUtils.Companion.addDisposable
import ui.tipdialog.BaseBindingDialog
import androidx.viewbinding.ViewBindings

class EditPhoneDialog(context: Context) : BaseBindingDialog<SearchBinding>(context) {
    /**
     * Receives the confirmed area code and phone; while it is null, a valid confirm does nothing.
     * Dismissing the dialog does not clear it.
     */
    var securityActivity: AccountSecurityActivity? = null

    /**
     * Created on first use in onCreate; this same instance receives the fetched list and holds the
     * picker callback.
     */
    private val countryListAdapter: CountryListAdapter by lazy {
        CountryListAdapter()
    }

    /**
     * Reads binding, so it must run only after the binding exists; onCreate calls it with false so
     * the list starts hidden. The flag is written first so isExpanded always matches what is
     * shown.
     */
    fun setExpanded(expanded: Boolean) {
        this.isExpanded = expanded

        if (expanded) {
            binding.resultList.visibility = View.VISIBLE
            binding.clearIcon.setImageResource(R.mipmap.ic_ff_a50_arrow_up)
        } else {
            binding.resultList.visibility = View.GONE
            binding.clearIcon.setImageResource(R.mipmap.ic_ff_a50_arrow_down)
        }
    }

    /**
     * The private setter means only setExpanded changes it, keeping the flag and the list
     * visibility in step; the topDivider click toggles it.
     */
    var isExpanded: Boolean = false
        private set

    /**
     * Null input, as from an empty fetched list, leaves the current code, flag and expansion as
     * they are.
     */
    private fun updateSelectedCountry(country: CountryInfoItem?) {
        if (country != null) {
            // A null code still yields a lone plus: code "44" gives "+44" and null gives "+",
            // which confirm later turns into an empty area code.
            val text = "+${country.code ?: ""}"
            // 更新 UI
            binding.hintText.text = text
            binding.searchIcon.loadImageWithRadius(country.flagUrl, radius = 2.37f)
            // 关闭下拉框
            setExpanded(false)
        }
    }

    // 逐个查找布局中必需的子 View，缺失时抛出异常
    override fun inflateBinding(inflater: LayoutInflater?): SearchBinding {
        // The non-null assertion throws if no inflater is passed; with a null root, the root's own
        // layout params from the XML are not applied.
        val view = inflater!!.inflate(R.layout.module_mine_dialog_edit_phone, null, false)
        // missingId always holds the ID being checked, so when any lookup returns null the chain
        // falls through to the throw with that ID; cl_dict_code, tv_enter_phone_tips and
        // tv_phone_tip are only checked for presence and are not passed into the binding.
        var missingId = R.id.cl_dict_code
        if (ViewBindings.findChildViewById(view, R.id.cl_dict_code) as ConstraintLayout? != null) {
            missingId = R.id.et_phone
            val etPhone = ViewBindings.findChildViewById(view, R.id.et_phone) as EditText?
            if (etPhone != null) {
                missingId = R.id.iv_arrow
                val ivArrow = ViewBindings.findChildViewById(view, R.id.iv_arrow) as ImageView?
                if (ivArrow != null) {
                    missingId = R.id.iv_select_flag
                    val ivSelectFlag = ViewBindings.findChildViewById(view, R.id.iv_select_flag) as ImageView?
                    if (ivSelectFlag != null) {
                        missingId = R.id.rv_country
                        val rvCountry = ViewBindings.findChildViewById(view, R.id.rv_country) as RecyclerView?
                        if (rvCountry != null) {
                            missingId = R.id.tv_cancel
                            val tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
                            if (tvCancel != null) {
                                missingId = R.id.tv_confirm
                                val tvConfirm =
                                    ViewBindings.findChildViewById(view, R.id.tv_confirm) as ConfirmGradientTextView?
                                if (tvConfirm != null) {
                                    missingId = R.id.tv_enter_phone_tips
                                    if (ViewBindings.findChildViewById(view, R.id.tv_enter_phone_tips) as TextView? != null) {
                                        missingId = R.id.tv_phone_tip
                                        if (ViewBindings.findChildViewById(view, R.id.tv_phone_tip) as TextView? != null) {
                                            missingId = R.id.tv_select_dict_code
                                            val tvSelectDictCode =
                                                ViewBindings.findChildViewById(view, R.id.tv_select_dict_code) as TextView?
                                            if (tvSelectDictCode != null) {
                                                missingId = R.id.v_select_change_helper
                                                val vSelectChangeHelper =
                                                    ViewBindings.findChildViewById<View>(view, R.id.v_select_change_helper)
                                                if (vSelectChangeHelper != null) {
                                                    missingId = R.id.v_space_min_height
                                                    val vSpaceMinHeight =
                                                        ViewBindings.findChildViewById<View>(view, R.id.v_space_min_height)
                                                    if (vSpaceMinHeight != null) {
                                                        // The root must be a ConstraintLayout, otherwise
                                                        // this cast throws ClassCastException even though
                                                        // every child was found.
                                                        return SearchBinding(
                                                            view as ConstraintLayout, etPhone, ivArrow,
                                                            ivSelectFlag, rvCountry, tvCancel, tvConfirm,
                                                            tvSelectDictCode, vSelectChangeHelper, vSpaceMinHeight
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
        // Reached only when a lookup failed; the resource name makes the message name the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // Collapsing before the list is attached makes the dialog open with the country list
        // hidden.
        setExpanded(false)
        binding.resultList.layoutManager = LinearLayoutManager(mContext)
        binding.resultList.adapter = countryListAdapter

        // The subscription is handed to addDisposable together with disposables.
        addDisposable(
            AppHelpers.subscribeRequest(RetrofitManager2.getApiService().countryInfoList, { response ->
                val list = response?.data ?: emptyList()
                countryListAdapter.setNewData(list)
                // Each successful response resets the selection to the first country, replacing
                // any earlier pick.
                updateSelectedCountry(list.firstOrNull())
            }), disposables
        )

        // The adapter calls back here on a tap, which routes through the same update path as the
        // fetched default.
        countryListAdapter.countryPicker = object : CountryPicker {
            override fun onCountryPicked(country: CountryInfoItem) {
                updateSelectedCountry(country)
            }
        }

        binding.topDivider.setOnClickListener {
            setExpanded(!isExpanded)
        }

        binding.confirmButton.setOnClickListener {
            // The shown text is the selected code with a leading plus, so "+91" becomes "91";
            // every plus in the text is removed.
            val areaCode = binding.hintText.text.toString().replace("+", "")
            val phoneStr = binding.searchInput.text.toString().trim()
            // Only the phone is checked, after trimming; an empty area code still goes through.
            // The dialog stays open after a successful confirm.
            if (phoneStr.isEmpty()) {
                Toast.makeText(context, R.string.text_input_cant_be_null, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            securityActivity?.onPhoneConfirmed(areaCode, phoneStr)
        }

        // Tapping emptyText closes the dialog through the overridden dismiss, which also collapses
        // the list.
        binding.emptyText.setOnClickListener {
            dismiss()
        }
    }


    override fun dismiss() {
        super.dismiss()
        // Collapsing after super.dismiss means the next show starts with the list hidden and the
        // down arrow.
        setExpanded(false)
    }

    /** Told which country the list's user tapped. */
    interface CountryPicker {
        fun onCountryPicked(country: CountryInfoItem)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
