/*
 * Builds EmotionViewModel through its no-argument constructor for any requested class assignable
 * from it, and rejects every other class with IllegalArgumentException naming that class.
 */
package com.lanlatix.weparty.emotion.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory

/**
 * 创建 [EmotionViewModel] 的 ViewModelFactory
 */
class EmotionViewModelFactory : NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(EmotionViewModel::class.java) -> {
                EmotionViewModel() as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
