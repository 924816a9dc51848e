/*
 * Creates AnchorViewModel for ViewModelProvider and rejects any other requested class with
 * IllegalArgumentException.
 */
package com.lanlatix.weparty.anchor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AnchorViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets a request for any supertype of AnchorViewModel also succeed.
        return if (modelClass.isAssignableFrom(AnchorViewModel::class.java)) {
            AnchorViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
