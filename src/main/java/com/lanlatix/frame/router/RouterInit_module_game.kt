package com.lanlatix.frame.router

import com.lanlatix.weparty.game.miccharmpk.dialog.MicBelteRexResultDialog
import com.lanlatix.weparty.game.redpacket.RedPacketGrabResultActivity
import com.lanlatix.weparty.game.redpacket.dialog.GrabRedPacketDialog
import com.lanlatix.weparty.game.redpacket.dialog.SendRedPacketDialog
import com.lanlatix.weparty.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.weparty.game.rocket.dialog.RocketLimitTimeGiftDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketRecordDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketRuleDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketUserRewardDialog
import com.lanlatix.weparty.game.rocket.fragment.LevelRewardFragment
import com.lanlatix.weparty.game.rocket.fragment.LimitGiftRewardFragment
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteRuleDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteWinnerDialog

/**
 * Route table for the game module.
 */
class RouterInit_module_game : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/game/grab_red_packet"] = GrabRedPacketDialog::class.java
    routeMap["/game/grab_result"] = RedPacketGrabResultActivity::class.java
    routeMap["/game/red_packet_history"] = RedPacketHistoryActivity::class.java
    routeMap["/game/send_red_packet"] = SendRedPacketDialog::class.java
    routeMap["/game/mic_charm_pk/result"] = MicBelteRexResultDialog::class.java
    routeMap["/game/rocket/limit_time_gift"] = RocketLimitTimeGiftDialog::class.java
    routeMap["/game/rocket/record"] = RocketRecordDialog::class.java
    routeMap["/game/rocket/rule"] = RocketRuleDialog::class.java
    routeMap["/game/rocket/user_reward"] = RocketUserRewardDialog::class.java
    routeMap["/game/roulette_rule"] = RouletteRuleDialog::class.java
    routeMap["/game/roulette_winner"] = RouletteWinnerDialog::class.java
    routeMap["/game/roulette"] = RouletteDialog::class.java
    routeMap["/game/rocket"] = RocketPanelDialog::class.java
    routeMap["/game/rocket_limit_gift"] = LimitGiftRewardFragment::class.java
    routeMap["/game/rocket_level_reward"] = LevelRewardFragment::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
