/*
 * Gives the current user's uid from ProfileModule as a string.
 */
package com.lanlatix.weparty.room.anchor

import com.lanlatix.weparty.module.profile.ProfileModule

internal object RoomAnchorCenterLocalService2 : () -> String {
  override fun invoke(): String = ProfileModule.platGetSelfUid().toString()
}
