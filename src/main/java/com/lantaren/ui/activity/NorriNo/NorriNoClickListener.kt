/*
 * One listener class serves both buttons; the type fixed at creation picks the action.
 */
package com.lantaren.ui.activity.NorriNo

import android.view.View

/**
 * 币商列表页的点击：0 为搜索按钮，1 为返回。
 */
class NorriNoClickListener(private val activity: NorriNoListActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any type other than 0 closes the screen.
        when (type) {
            0 -> activity.onSearch()
            else -> activity.finish()
        }
    }
}
