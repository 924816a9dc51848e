/*
 * Builds ShareViewModel through a no-argument constructor for a ViewModelProvider, and rejects any
 * other requested class with an exception.
 */
package com.lanlatix.weparty.share.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for ShareViewModel itself or any supertype of it, so the unchecked cast
        // always holds.
        if (modelClass.isAssignableFrom(ShareViewModel::class.java)) {
            return ShareViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
