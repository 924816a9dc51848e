/*
 * Builds the level screens' view models for a ViewModelProvider, choosing the class to create by
 * an assignability check.
 */
package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LevelViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a requested supertype, so asking for ViewModel itself
            // yields LevelViewModel because this branch is checked first.
            modelClass.isAssignableFrom(LevelViewModel::class.java) -> LevelViewModel()
            modelClass.isAssignableFrom(UpgradeLevelHistoryViewModel::class.java) -> UpgradeLevelHistoryViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
