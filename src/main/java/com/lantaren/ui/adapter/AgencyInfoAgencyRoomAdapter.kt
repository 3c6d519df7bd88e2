/*
 * Shows agency settings rows of three kinds through BaseMultiItemQuickAdapter, where each
 * addItemType call pairs an item type with its layout. convert works from bean.type: types 0 and 1
 * fill the borrowed-amount block, types 1 and 2 fill the salary block, only type 2 gets a child
 * click, and every row sets the diamond icon. A type-1 row runs both blocks, so its layout must
 * contain the views of both. Because iv_diamond is looked up on every bind, every layout must
 * contain it.
 */
package com.lantaren.ui.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.emicaluclator.loancalculations.R
import com.lantaren.bean.LantaRenSettingBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import java.util.ArrayList

class AgencyInfoAgencyRoomAdapter() : BaseMultiItemQuickAdapter<LantaRenSettingBean, RecyclerViewHolder<*>>(ArrayList()){
    init {
        // Types 0, 1 and 2 map to three separate layouts; a bean whose type is not registered has
        // no layout here.
        addItemType(0, R.layout.lantaren_item_agency_info_agency_room)
        addItemType(1, R.layout.lantaren_item_agency_info_agency_host_salary_room)
        addItemType(2, R.layout.lantaren_item_agency_info_agency_agent_salary_room)
    }
    /**
     * A null item skips every type block but still reaches the diamond-icon step, which then hides
     * the icon.
     */
    override fun convert(helper: RecyclerViewHolder<*>, item: LantaRenSettingBean?) {
        val bean = item
        // The equality checks smart-cast bean to non-null inside the block, which is why the plain
        // accesses below compile.
        if (bean?.type == 0 || bean?.type ==1){
            (helper.getView(R.id.tv_agent_borrowed_amount_title) as TextView).text = bean.name
            (helper.getView(R.id.tv_agent_borrowed_amount_value) as TextView).let {
                // The value falls back to "0", and "$" is appended only when enabled is false:
                // value "12.5" shows "12.5$" when disabled and "12.5" when enabled.
                it.text =
                    (bean.value ?: "0") + if (bean.enabled) "" else "$"
                if (bean.pinned) {
                    // The elvis binds tighter than the comparison, so the test is (parsed value or
                    // 0.0) > 0.0; null, "abc" and "0" all give gray, while "0.01" gives red.
                    when (bean.value?.toDoubleOrNull() ?: 0.0 > 0.0) {
                        true -> {
                            // 值大于0，设置为红色
                            it.setTextColor(mContext.resources.getColor(R.color.color_F95454))
                        }
                        false -> {
                            // 值不大于0，设置为灰色
                            it.setTextColor(mContext.resources.getColor(R.color.color_user_info_default))
                        }
                    }
                } else {
                    it.setTextColor(mContext.resources.getColor(R.color.color_user_info_default))
                }
            }
        }
        if (bean?.type == 1 || bean?.type ==2) {
            (helper.getView(R.id.tv_agency_advance_salary_title) as TextView).text = bean.name1
            (helper.getView(R.id.tv_agent_salary_balance) as TextView).text = bean.name2
            (helper.getView(R.id.tv_agency_advance_salary_value) as TextView).let {
                // Unlike the first block, the "$" here is always appended and does not depend on
                // enabled; a null value1 shows "0$".
                it.text =
                    (bean.value1 ?: "0") + "$"
                when {
                    // A type-1 row colors this salary value by value, the number shown in its
                    // borrowed block, while a type-2 row uses value1, the number this view shows.
                    bean.type == 1 && bean.pinned -> {
                        when (bean.value?.toDoubleOrNull() ?: 0.0 > 0.0) {
                            true -> {
                                // 值大于0，设置为红色
                                it.setTextColor(mContext.resources.getColor(R.color.color_F95454))
                            }
                            false -> {
                                // 值不大于0，设置为灰色
                                it.setTextColor(mContext.resources.getColor(R.color.color_user_info_default))
                            }
                        }
                    }
                    bean.type == 2 && bean.pinned -> {
                        when (bean.value1?.toDoubleOrNull() ?: 0.0 > 0.0) {
                            true -> {
                                // 值大于0，设置为红色
                                it.setTextColor(mContext.resources.getColor(R.color.color_F95454))
                            }
                            false -> {
                                // 值不大于0，设置为灰色
                                it.setTextColor(mContext.resources.getColor(R.color.color_user_info_default))
                            }
                        }
                    }
                    else -> {
                        it.setTextColor(mContext.resources.getColor(R.color.color_user_info_default))
                    }
                }
            }

            (helper.getView(R.id.tv_agent_salary_balance_value) as TextView).text =
                bean.value2 ?: "0"

            // Only an empty name2 collapses the balance views and shrinks the title to 12sp; a
            // non-empty name2 restores them, and a null name2 leaves them as they are.
            val salaryTitle = helper.getView(R.id.tv_agency_advance_salary_title) as TextView
            // The original text size is stored in pixels as a tag on first bind only, so later
            // binds that shrink the title to 12sp can still restore the layout's size after the
            // view is recycled.
            if (salaryTitle.getTag(R.id.tv_agency_advance_salary_title) == null) salaryTitle.setTag(R.id.tv_agency_advance_salary_title, salaryTitle.textSize)
            if (bean.name2?.isEmpty() == true) {
                (helper.getView(R.id.tv_agency_advance_salary_title) as TextView).textSize = 12f
                (helper.getView(R.id.tv_agent_salary_balance_value) as TextView).visibility = View.GONE
                (helper.getView(R.id.tv_agent_salary_balance) as TextView).visibility = View.GONE
            } else if (bean.name2 != null) {
                // textSize returns pixels, so the restore uses COMPLEX_UNIT_PX; setting that pixel
                // number through the single-argument setter would read it as sp and enlarge the
                // title.
                salaryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, salaryTitle.getTag(R.id.tv_agency_advance_salary_title) as Float)
                (helper.getView(R.id.tv_agent_salary_balance_value) as TextView).visibility = View.VISIBLE
                (helper.getView(R.id.tv_agent_salary_balance) as TextView).visibility = View.VISIBLE
            }
        }
        if (bean?.type ==2) {
            // Only type-2 rows register cl_agency_salary for child clicks, so a child-click
            // handler sees that view only from type-2 rows.
            helper.addOnClickListener(R.id.cl_agency_salary)
        }
        // Both branches set visibility explicitly, so a recycled row never keeps the icon state of
        // the item it showed before.
        if (bean?.enabled == true) {
            (helper.getView(R.id.iv_diamond) as ImageView).visibility = View.VISIBLE
        } else {
            (helper.getView(R.id.iv_diamond) as ImageView).visibility = View.GONE
        }
    }
}
