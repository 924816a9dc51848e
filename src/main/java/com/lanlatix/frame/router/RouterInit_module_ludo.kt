package com.lanlatix.frame.router

import com.lanlatix.weparty.ludo.dialog.GameResultDialog
import com.lanlatix.weparty.ludo.mode.LudoGameModeSelectFragment
import com.lanlatix.weparty.ludo.mode.LudoGamePlayerNumSelectFragment

/**
 * Route table for the ludo module.
 */
class RouterInit_module_ludo : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/ludo/fragment/select_mode"] = LudoGameModeSelectFragment::class.java
    routeMap["/ludo/fragment/select_player_num"] = LudoGamePlayerNumSelectFragment::class.java
    routeMap["/ludo/game_result"] = GameResultDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
