/*
 * Returns the private preferences file "pref_room_anchor_center" from the application context on
 * each call; Android hands back the same instance for a given name.
 */
package com.lanlatix.weparty.room.anchor

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppManager

internal object RoomAnchorCenterLocalService1 : () -> SharedPreferences {
  override fun invoke(): SharedPreferences =
    AppManager.getContext().getSharedPreferences("pref_room_anchor_center", Context.MODE_PRIVATE)
}
