package com.lanlatix.weparty.room.attr.data

import com.lanlatix.frame.dot.DotGroup
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch

/**
 * The dot shows until RoomLocalService.clickWelcomeMsgDot becomes true, and the state is posted
 * once at construction.
 */
class ClickWelcomeMsgDot : DotGroup("ClickWelcomeMsgDot", arrayListOf()) {
  init {
    launch {
      postDot(NormalDot(!RoomLocalService.clickWelcomeMsgDot))
    }
  }

  /**
   * The welcome-text row was tapped: remembered for the user, and the dot goes away.
   */
  fun markClicked() {
    if (RoomLocalService.clickWelcomeMsgDot) return
    RoomLocalService.clickWelcomeMsgDot = true
    launch {
      postDot(NormalDot(false))
    }
  }
}
