/*
 * Creates RankListViewModel or RankRewardViewModel by checking the requested class. Any other
 * class, including RankViewModel, throws IllegalArgumentException.
 */
package com.lanlatix.weparty.rank.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RankViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel itself returns
            // a RankListViewModel.
            modelClass.isAssignableFrom(RankListViewModel::class.java) -> RankListViewModel()
            modelClass.isAssignableFrom(RankRewardViewModel::class.java) -> RankRewardViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
