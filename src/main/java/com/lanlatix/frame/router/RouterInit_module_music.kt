package com.lanlatix.frame.router

import com.lanlatix.weparty.music.MusicFragment

/**
 * Route table for the music module: the room's music dialog, which the room's music bar, the club
 * room's music, the play centre and the room settings open through Router.getService.
 */
class RouterInit_module_music : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/music/room"] = MusicFragment::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
