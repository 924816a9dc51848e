package com.lanlatix.weparty.welnonia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds only WelnoNiaViewModel, which has no constructor arguments; any other class throws
 * IllegalArgumentException.
 */
internal class WelnoNiaViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(WelnoNiaViewModel::class.java)) {
            // The cast is unchecked, but isAssignableFrom has just matched the class.
            WelnoNiaViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
