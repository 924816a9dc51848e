/*
 * Builds the clip and image processor view models for a ViewModelProvider, each with a no-argument
 * constructor. Any other requested class is rejected with an IllegalArgumentException.
 */
package com.lanlatix.weparty.imageselect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.imageselect.clip.ClipViewModel
import com.lanlatix.weparty.imageselect.processor.ImageProcessorViewModel

class ImageSelectViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a requested supertype, so the checks run in order and
            // the first match wins. The instance it builds is always assignable to T.
            modelClass.isAssignableFrom(ClipViewModel::class.java) -> {
                ClipViewModel()
            }
            modelClass.isAssignableFrom(ImageProcessorViewModel::class.java) -> {
                ImageProcessorViewModel()
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        } as T
    }
}
