/*
 * Serves as a ViewModel factory that builds the gift, gift panel and treasure gift view models
 * with no-argument constructors, matching the requested class by assignability and throwing
 * IllegalArgumentException for any other class.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel

class DefaultTreasureGiftViewModel : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(GiftViewModel::class.java) -> GiftViewModel()
            modelClass.isAssignableFrom(GiftPanelViewModel::class.java) -> GiftPanelViewModel()
            modelClass.isAssignableFrom(TreasureGiftViewModel::class.java) -> TreasureGiftViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
