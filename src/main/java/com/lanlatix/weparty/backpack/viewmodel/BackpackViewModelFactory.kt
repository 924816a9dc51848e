package com.lanlatix.weparty.backpack.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the backpack's view model for the pages and dialogs that share it through an owner.
 */
class BackpackViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(BackpackViewModel::class.java)) { "unknown view model $modelClass" }
        return BackpackViewModel() as T
    }
}
