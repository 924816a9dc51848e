/*
 * Builds HeadlineViewModel for a ViewModelProvider; a requested class that is neither
 * HeadlineViewModel nor one of its supertypes throws IllegalArgumentException naming it.
 */
package com.lanlatix.weparty.headline.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory

internal class HeadlineViewModelFactory: NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HeadlineViewModel::class.java)) {
            return HeadlineViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
