/*
 * Builds the two search ViewModels for ViewModelProvider and throws for any other class.
 */
package com.lanlatix.weparty.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes, so a request for BaseViewModel gets a
            // SearchViewModel because this branch comes first.
            modelClass.isAssignableFrom(SearchViewModel::class.java) -> {
                SearchViewModel()
            }
            modelClass.isAssignableFrom(RaldeRexViewModel::class.java) -> {
                RaldeRexViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
