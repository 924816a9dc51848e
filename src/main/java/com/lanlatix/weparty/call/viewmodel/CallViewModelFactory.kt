package com.lanlatix.weparty.call.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel

/**
 * Makes the call screens' view models.
 */
class CallViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(CallMatchViewModel::class.java)) {
            CallMatchViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
