/*
 * Reports whether a response carries a non-empty collection. Null data or an empty collection
 * gives false, and a list of two items gives true.
 */
package com.lantaren.ui.viewmodel

import app.model2.ApiResponse

internal class MainVoiceRecommendViewModel2GetSignTaskStatusBannerObservable1 constructor() : (ApiResponse<*>) -> Boolean {
    override fun invoke(response: ApiResponse<*>): Boolean {
        // Data that is not a Collection makes this cast throw.
        val collection = response.data as Collection<*>?
        return !(collection == null || collection.isEmpty())
    }

    companion object {
        @JvmField
        val INSTANCE = MainVoiceRecommendViewModel2GetSignTaskStatusBannerObservable1()
    }
}
