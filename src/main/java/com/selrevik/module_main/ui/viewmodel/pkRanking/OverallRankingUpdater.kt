/*
 * Splits the overall-ranking result into the current user, a top part and a rest part, then clears
 * the loading flag.
 */
package com.selrevik.module_main.ui.viewmodel.pkRanking

import app.model.PkOverallRankingListResponse as PkOverallRanking
import kotlin.jvm.internal.Lambda

internal class OverallRankingUpdater(private val viewModel: PkRankingViewModel) : Lambda<Unit>(1), Function1<PkOverallRanking?, Unit> {
        override fun invoke(response: PkOverallRanking?) {
            viewModel.currentUser.value = response?.user
            // A list of five gives three top entries and two rest; a null result or list empties
            // both.
            viewModel.topRanking.value = response?.list?.take(3) ?: emptyList()
            viewModel.restRanking.value = response?.list?.drop(3) ?: emptyList()
            viewModel.loading.value = false
        }
    }
