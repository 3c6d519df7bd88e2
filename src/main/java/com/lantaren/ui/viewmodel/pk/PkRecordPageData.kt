/*
 * One page of PK records. The defaults describe an empty, successful first page with no next page.
 */
package com.lantaren.ui.viewmodel.pk

import app.model.PkRecordResponse

data class PkRecordPageData(
    val currentList: List<PkRecordResponse> = emptyList(),
    val hasNext: Boolean = false,
    val isFirst: Boolean = true,
    val isSuccess: Boolean = true
) {

}
