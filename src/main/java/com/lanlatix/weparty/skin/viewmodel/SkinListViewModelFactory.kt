/*
 * Builds the two skin view models for a ViewModelProvider, choosing by the requested class and
 * rejecting any other class with IllegalArgumentException.
 */
package com.lanlatix.weparty.skin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class SkinListViewModelFactory : NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel : BaseViewModel
        if (modelClass.isAssignableFrom(SkinChangeViewModel::class.java)) {
            viewModel = SkinChangeViewModel()
        } else if (modelClass.isAssignableFrom(SkinListViewModel::class.java)) {
            viewModel = SkinListViewModel()
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The unchecked cast holds because each branch creates an instance assignable to the
        // requested class.
        return viewModel as T
    }
}
