package com.example.common.utils

import android.text.Editable
import android.text.TextWatcher
import com.lantaren.ui.activity.NorriNo.NorriNoListActivity

/**
 * 搜索框的文字监听。type 1：币商列表页，清空搜索词后重新加载完整列表。
 */
class SearchTextWatcher(private val owner: Any, private val type: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (type == 1 && s.isNullOrEmpty()) {
            val activity = owner as NorriNoListActivity
            if (activity.searchKeyword.isNotEmpty()) {
                activity.isLoading = false
                activity.loadData("", true)
            }
        }
    }
}
