package com.lantaren.ui.adapter.agency.withdraw

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.net.retrofit.bean.AgencyWithdrawWayAccountInfoVO
import com.lantaren.ui.activity.agency.AgencyWithdrawMethodActivity
import com.lantaren.ui.dialog.agency.AgencyCommonEditDialog
import databinding.AgencyWithdrawInfoBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Binds one withdrawal-account field: its label, an input hint and the current value.
 */
class AgencyWithdrawInfoAdapter : BaseBindingAdapter<AgencyWithdrawWayAccountInfoVO, ViewBinding>() {
    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_withdraw_info, parent, false)
        // Look up each required child; the id of the first missing one is reported below
        var missingId = R.id.editLl
        // editLl is only checked for presence and is not passed to the binding.
        if ((ViewBindings.findChildViewById(view, R.id.editLl) as LinearLayout?) != null) {
            missingId = R.id.info
            val info = ViewBindings.findChildViewById(view, R.id.info) as TextView?
            if (info != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (title != null) {
                    return AgencyWithdrawInfoBinding(view as ConstraintLayout, info, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyWithdrawWayAccountInfoVO?) {
        item as AgencyWithdrawWayAccountInfoVO?
        val vh = helper as ViewBindingHolder<*>
        val binding = vh.binding as AgencyWithdrawInfoBinding
        binding.apply {
            timeText.text = item?.name
            // The field name is the format argument. With a null item the argument is null, and a
            // %s slot renders it as "null".
            nameText.hint = String.format(getStringRes(R.string.lantaren_agency_withdraw_account_info_hint), item?.name)
            // Prefills the stored value; a null item clears the field.
            nameText.setText(item?.value)
        }

    }

    /** Told the position and the new value of a field edited through its dialog. */
    var onItemClick: ((Int, String) -> Unit)? = null

    init {
        // A tapped field opens an edit dialog with its name and current value; the confirmed,
        // trimmed text goes to onItemClick.
        setOnItemClickListener { _, view, position ->
            val info = data[position]
            val dialog = AgencyCommonEditDialog()
            dialog.title = info.name.orEmpty()
            dialog.initialText = info.value.orEmpty()
            dialog.onConfirm = { onItemClick?.invoke(position, it.trim()) }
            dialog.show((view.context as FragmentActivity).supportFragmentManager, "AgencyCommonEditDialog")
        }
    }

    /**
     * The rows with the first two fields set to the activity's account name and number, as the
     * edit listener stores them.
     */
    fun getDisplayInformation(activity: AgencyWithdrawMethodActivity): List<AgencyWithdrawWayAccountInfoVO> =
        data.mapIndexed { index, info ->
            when (index) {
                0 -> info.copy(value = activity.nameOrAccount)
                1 -> info.copy(value = activity.accountNumber)
                else -> info
            }
        }
}
