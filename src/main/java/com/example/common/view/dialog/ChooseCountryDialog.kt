/*
 * Shows the given country names in a three-column grid. The current country is passed to the
 * adapter, and item clicks are routed to DialogItemClickListener with this dialog and kind 0. For
 * example, seven countries fill rows of 3, 3 and 1. countryListener is a public field for outside
 * code to set.
 */
package com.example.common.view.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.tipdialog.BaseBindingDialog
import com.emicaluclator.loancalculations.R
import app.binding.ListContainerBinding
import androidx.viewbinding.ViewBinding as Binding
import androidx.viewbinding.ViewBindings

class ChooseCountryDialog(activity: Activity,
                          private val countries: List<String>,
                          private val country: String) : BaseBindingDialog<Binding>( activity) {
    var adapter: ChooseCountryAdapter? = null



    var countryListener:PayChannelDialog.CountryListener? = null
    /**
     * Both the list and tvTip must exist in the layout, and missingId tracks which lookup failed.
     * Only the list is kept in the binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): Binding {
        val view = layoutInflater.inflate(R.layout.dialog_choose_country, null, false)
        // 记录缺失的控件ID，用于异常信息
        var missingId = R.id.rv_country_list
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_country_list)
        if (list != null) {
            missingId = R.id.tvTip
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTip) != null) {
                // The cast needs the layout's root to be a FrameLayout.
                return ListContainerBinding(view as FrameLayout, list)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        adapter = ChooseCountryAdapter(country)
        (binding as ListContainerBinding).list.adapter = adapter
        adapter?.setNewData(countries)

        // 用GridLayoutManager，设置3列
        val layoutManager = GridLayoutManager(context, 3)
        (binding as ListContainerBinding).list.layoutManager = layoutManager
        adapter?.setNewData(countries)
        adapter?.setOnItemClickListener(DialogItemClickListener(this, 0))
    }
    companion object{
        const val DEFAULT_INDEX = 0
    }
}
