/*
 * Reads the limited-time gift from the dialog's arguments under "extra_reward_info". If there are
 * no arguments, the current field value is kept.
 */
package com.lanlatix.weparty.game.rocket.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

public class RocketLimitTimeGiftDialog_IBinder : RouterInjector {
  public override fun inject(target: Any) {
    val targetClass = target as RocketLimitTimeGiftDialog
    val giftInfo: RoomLimitTimeGiftData?
    if (targetClass.arguments == null) {
      giftInfo = targetClass.giftInfo
    } else {
      val giftInfoIntent: RoomLimitTimeGiftData? = targetClass.arguments?.getParcelable("extra_reward_info")
      // A missing key or a value of another type turns into null, which overwrites any earlier
      // field value.
      giftInfo = if (giftInfoIntent !is RoomLimitTimeGiftData) {
        null
      } else {
        giftInfoIntent
      }
    }
    targetClass.giftInfo = giftInfo
  }
}
