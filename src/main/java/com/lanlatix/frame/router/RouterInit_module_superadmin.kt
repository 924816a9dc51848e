/*
 * Maps the user penalty activity and its confirm dialog to two paths.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.superadmin.userpenalty.UserPenaltyActivity
import com.lanlatix.weparty.superadmin.userpenalty.dialog.PenalizeConfirmDialog

class RouterInit_module_superadmin : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    // Although it is nested under /super_admin/user_penalty, this is an independent exact-match
    // key.
    routeMap["/super_admin/user_penalty/confirm_dialog"] = PenalizeConfirmDialog::class.java
    routeMap["/super_admin/user_penalty"] = UserPenaltyActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
