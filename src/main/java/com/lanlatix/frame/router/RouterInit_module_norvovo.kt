package com.lanlatix.frame.router

import com.lanlatix.weparty.norvovo.NorvoVoDialog
import com.lanlatix.weparty.norvovo.dialog.NorvoVoRecordDialog

/**
 * Route table for the norvovo (team PK) module.
 */
class RouterInit_module_norvovo : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/norvoVo"] = NorvoVoDialog::class.java
    routeMap["/myNorvoVo"] = NorvoVoRecordDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
