/*
 * Forwards a decor result to the component's speed-up dialog only when it is a Success holding a
 * RoomGiftLevelUpSpeedUpDecor; failures and other decor types are dropped silently.
 */
package com.lanlatix.weparty.room.partyacityity

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor

private class RoomPartyActivityCompLoadRoomSpeedUpInfo1(val comp: RoomPartyActivityComp) : (Result2<out DecorItem>) -> Unit {
    override fun invoke(s: Result2<out DecorItem>) {

        if (s is Result2.Success) {

            (s.data as? RoomGiftLevelUpSpeedUpDecor ?: return).let {
                comp.showRoomSpeedUpDialog(it)
            }
        }
    }
}
