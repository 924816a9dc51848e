/*
 * Builds FollowViewModel instances for ViewModelProvider, with no constructor arguments.
 */
package com.lanlatix.weparty.follow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FollowViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects any class that FollowViewModel cannot be assigned to, so the unchecked cast
        // below cannot fail.
        if (!modelClass.isAssignableFrom(FollowViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return FollowViewModel() as T
    }
}
