package com.lanlatix.frame.router

import com.lanlatix.weparty.gift.CustomGiftActivity
import com.lanlatix.weparty.gift.GiftPanelFragment
import com.lanlatix.weparty.gift.SendGiftPanelFragment
import com.lanlatix.weparty.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.weparty.gift.luckygift.dialog.LuckGiftRewardDialog
import com.lanlatix.weparty.gift.treasure.view.GrabTreasureGiftResultDialog
import com.lanlatix.weparty.gift.treasure.view.TreasureGiftFragment

/**
 * Route table for the gift module.
 */
class RouterInit_module_gift : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/gift/custom_gift"] = CustomGiftActivity::class.java
    routeMap["/gift/custom_gift_op"] = CustomizeGiftOperationDialog::class.java
    routeMap["/gift/grab_treasure_gift_result"] = GrabTreasureGiftResultDialog::class.java
    routeMap["/gift/lucky_gift_reward"] = LuckGiftRewardDialog::class.java
    routeMap["/gift/send_panel"] = SendGiftPanelFragment::class.java
    routeMap["/gift/gift_pages_panel"] = GiftPanelFragment::class.java
    routeMap["/gift/treasure_gift"] = TreasureGiftFragment::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
