/*
 * Maps room task paths to the task home and help activities and to three dialogs, filling the map
 * once in init.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.roomtask.dialog.AladdinTakeCoinDialog
import com.lanlatix.weparty.roomtask.dialog.AllNewRoomTaskCompleteDialog
import com.lanlatix.weparty.roomtask.dialog.RoomTaskFinishDialog
import com.lanlatix.weparty.roomtask.help.RoomTaskHelpActivity
import com.lanlatix.weparty.roomtask.home.RoomTaskActivity

class RouterInit_module_roomtask : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/roomTaskHelp"] = RoomTaskHelpActivity::class.java
    routeMap["/roomTask"] = RoomTaskActivity::class.java
    routeMap["/roomTaskFinish"] = RoomTaskFinishDialog::class.java
    // The path name does not follow the class name, so lookups must use /takeCoinDialog exactly.
    routeMap["/takeCoinDialog"] = AladdinTakeCoinDialog::class.java
    routeMap["ownerRoomTaskFinish"] = AllNewRoomTaskCompleteDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
