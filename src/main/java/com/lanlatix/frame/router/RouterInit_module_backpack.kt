package com.lanlatix.frame.router

import com.lanlatix.weparty.backpack.BackpackActivity
import com.lanlatix.weparty.backpack.dialog.CustomIdOperationDialog
import com.lanlatix.weparty.backpack.dialog.LetterIdOperationDialog
import com.lanlatix.weparty.backpack.dialog.ReceiveCustomIdDialog
import com.lanlatix.weparty.backpack.dialog.SendPackageGoodDialog
import com.lanlatix.weparty.backpack.dialog.SendPackageItemConfirmDialog

/**
 * Route table for the backpack module.
 */
class RouterInit_module_backpack : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/backpack"] = BackpackActivity::class.java
    routeMap["/custom_id_op_dialog"] = CustomIdOperationDialog::class.java
    routeMap["/letter_id_operation_dialog"] = LetterIdOperationDialog::class.java
    routeMap["/receive_gift_good_id_dialog"] = ReceiveCustomIdDialog::class.java
    routeMap["/send_package_good"] = SendPackageGoodDialog::class.java
    routeMap["/send_package_item_confirm_dialog"] = SendPackageItemConfirmDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
