/*
 * Supplies a PKViewModel through its no-argument constructor to ViewModelProvider and rejects
 * every other requested class.
 */
package com.lanlatix.weparty.pk.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PKViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of PKViewModel.
        if (modelClass.isAssignableFrom(PKViewModel::class.java)) {
            return PKViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
