/*
 * Maps the seven /pk/ paths to the room PK classes, a mix of dialogs, fragments and a panel, and
 * fills the table once during construction.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.pk.dialog.RoomPKDialog
import com.lanlatix.weparty.pk.dialog.RoomPKRulesTipDialog
import com.lanlatix.weparty.pk.dialog.RoomPKWinnerDialog
import com.lanlatix.weparty.pk.history.RoomPKHistoryFragment
import com.lanlatix.weparty.pk.rules.RoomPKRulesFragment
import com.lanlatix.weparty.pk.setup.RoomPKSetupFragment
import com.lanlatix.weparty.pk.view.RoomPKPanel

class RouterInit_module_pk : IRouterInit {
  /**
   * Entries are keyed by the exact path string. Storing a second entry under the same key would
   * replace the earlier one, so each path must stay unique.
   */
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/pk/room_pk_history"] = RoomPKHistoryFragment::class.java
    routeMap["/pk/room_pk_winner_dialog"] = RoomPKWinnerDialog::class.java
    routeMap["/pk/room_pk"] = RoomPKDialog::class.java
    routeMap["/pk/room_pk_rules_tip"] = RoomPKRulesTipDialog::class.java
    routeMap["/pk/room_pk_setup"] = RoomPKSetupFragment::class.java
    routeMap["/pk/room_pk_rules"] = RoomPKRulesFragment::class.java
    routeMap["/pk/room_pk_panel"] = RoomPKPanel::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
