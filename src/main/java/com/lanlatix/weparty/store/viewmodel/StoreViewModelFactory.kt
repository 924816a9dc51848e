/*
 * Gives ViewModelProvider a StoreViewModel built with its no-argument constructor and rejects
 * every other class.
 */
package com.lanlatix.weparty.store.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        return if (modelClass.isAssignableFrom(StoreViewModel::class.java)) {
            StoreViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
