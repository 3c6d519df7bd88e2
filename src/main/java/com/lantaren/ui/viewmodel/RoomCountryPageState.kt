/*
 * Immutable paging state for a list of MainVoiceRecommendItem: the items so far, the next offset
 * and whether more exist, two loading flags, a loaded flag and an optional error text, starting
 * empty at offset 0 with hasNext true.
 */
package com.lantaren.ui.viewmodel

import com.lantaren.bean.MainVoiceRecommendItem

data class RoomCountryPageState(
    val items: List<MainVoiceRecommendItem> = emptyList(),
    val nextOffset: Int = 0,
    val hasNext: Boolean = true,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null,
) {
    companion object {
        /**
         * Replaces only loading, loadingMore and error and keeps every other field; passing null
         * for error drops any earlier error.
         */
        @JvmStatic
        fun copyWithLoading(
            state: RoomCountryPageState,
            loading: Boolean,
            loadingMore: Boolean,
            error: String?,
        ): RoomCountryPageState {
            return RoomCountryPageState(
                items = state.items,
                nextOffset = state.nextOffset,
                hasNext = state.hasNext,
                loading = loading,
                loadingMore = loadingMore,
                loaded = state.loaded,
                error = error,
            )
        }
    }
}
