/*
 * Copies the parcelable stored under "extra_room_pk_winner_notify" in a RoomPKWinnerDialog's
 * arguments into its notify field.
 */
package com.lanlatix.weparty.pk.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.pk.data.RoomPKResultNotify

class RoomPKWinnerDialog_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val declaredTarget = target as RoomPKWinnerDialog
    // With no arguments the current notify is kept. Arguments without that key set it to null.
    declaredTarget.notify = if (declaredTarget.arguments == null) declaredTarget.notify else declaredTarget.arguments?.getParcelable<RoomPKResultNotify>("extra_room_pk_winner_notify") as? RoomPKResultNotify
  }
}
