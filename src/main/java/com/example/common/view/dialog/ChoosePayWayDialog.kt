/*
 * Centered dialog that lists the pay types of a ChannelBean passed in its arguments under
 * "channelBean" and marks the chosen one. initView wires a hand-built view binding to a
 * RecyclerView, feeds payTypeVOList to the adapter and routes title and item clicks to
 * DialogClickListener and DialogItemClickListener with codes 2 and 1. createBinding and the
 * adapter's inflateBinding each inflate a layout and check its required children in order. They
 * throw with the name of the first child that is missing.
 */
package com.example.common.view.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.binding.ImageTextBinding
import app.binding.ListTitleBinding
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.loadRoundedImage
import com.example.module_net.response.ChannelBean
import com.example.module_net.response.PayTypeVOListBean
import androidx.viewbinding.ViewBindings

/**
 * 选择支付方式
 */
class ChoosePayWayDialog : BaseDialogFragment<ListTitleBinding>() {

    companion object

    var channelBean: ChannelBean? = null

    /**
     * The adapter is created lazily, on first use in initView, after the binding exists.
     */
    val adapter by lazy { ChoosePauWayAdapter() }

    override fun initView() {
        channelBean = arguments?.getSerializable("channelBean") as ChannelBean?
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // The list is null when the arguments, the channel or its payTypeVOList are absent.
        adapter.setNewData(channelBean?.channel?.payTypeVOList)
        binding.title.setOnClickListener(DialogClickListener(this, 2))
        adapter.onItemClickListener = DialogItemClickListener(this, 1)
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ListTitleBinding {
        val view = layoutInflater.inflate(R.layout.dialog_choose_pay_way, parent, false)
        // id of the first required child that is missing
        var missingId = R.id.rv_choose_pay_way
        val list = ViewBindings.findChildViewById(view, R.id.rv_choose_pay_way) as RecyclerView?
        if (list != null) {
            missingId = R.id.tv_choose_pay_way_commit
            val commit = ViewBindings.findChildViewById(view, R.id.tv_choose_pay_way_commit) as TextView?
            if (commit != null) {
                missingId = R.id.tv_choose_pay_way_title
                // The title view is only checked for presence and is not passed into the binding.
                // The root must be a ConstraintLayout, or the cast throws.
                if (ViewBindings.findChildViewById(view, R.id.tv_choose_pay_way_title) as TextView? != null) {
                    return ListTitleBinding(commit, view as ConstraintLayout, list)
                }
            }
        }
        // getResourceName gives the full "package:type/name" form, which names the view in the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getGravity() = Gravity.CENTER


    class ChoosePauWayAdapter : BaseBindingAdapter<PayTypeVOListBean, ViewBinding>() {
        override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
            val view = layoutInflater.inflate(R.layout.dialog_item_choose_pay_way, parent, false)
            // id of the first required child that is missing
            var missingId = R.id.iv_choose_pay_way_logo
            val logo = ViewBindings.findChildViewById(view, R.id.iv_choose_pay_way_logo) as ImageView?
            if (logo != null) {
                missingId = R.id.iv_pay_way_choose
                val choose = ViewBindings.findChildViewById(view, R.id.iv_pay_way_choose) as ImageView?
                if (choose != null) {
                    missingId = R.id.tv_choose_pay_way_name
                    val name = ViewBindings.findChildViewById(view, R.id.tv_choose_pay_way_name) as TextView?
                    if (name != null) {
                        // The order of logo, choose and name must follow ImageTextBinding's
                        // constructor, which convert reads as imgLeft, imgRight and tvLabel.
                        return ImageTextBinding(view as ConstraintLayout, logo, choose, name)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun convert(helper: RecyclerViewHolder<ViewBinding>, item: PayTypeVOListBean?) {
            ((helper as ViewBindingHolder).binding as ImageTextBinding).apply {
                imgLeft.loadRoundedImage(item?.payTypeIcon, 4.0f)
                tvLabel.text = item?.payTypeName
                // A null item or a null isChoose both count as not selected.
                imgRight.isSelected = item?.isChoose == true
            }
        }
    }
}
