/*
 * Supplies the gift view model by asking GiftModule for the one tied to the component's activity;
 * the result is nullable, so callers must handle null.
 */
package com.lanlatix.weparty.room.gift.view

import app.gift.model.GiftViewModel2
import com.lanlatix.weparty.module.gift.GiftModule

internal class GiftViewModelFactory(private val comp: RoomGiftComp) : () -> GiftViewModel2? {
    override fun invoke(): GiftViewModel2? {
        return GiftModule.getGiftViewModel(comp.requireActivity())
    }
}
