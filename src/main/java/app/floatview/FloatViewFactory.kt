/*
 * Builds the floating view for a pushed item by dispatching on its type string to the module that
 * owns that kind of view. Unrecognised types get null.
 */
package app.floatview

import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.call.CallModule
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.network.view.NetworkReconnectFloatView
import app.bonus.typed.TypedItem

object FloatViewFactory {
    @JvmStatic
    fun createFloatView(data: TypedItem): BaseFloatView? {
        // The type is matched exactly and case-sensitively, and each branch receives the whole
        // item. Only the network-disconnect tip is constructed here directly. For example, a type
        // of "unknown_notify" falls to else and yields null, so callers must handle a null view.
        return when (data.type) {
            "invite_bell_headline" -> RoomModule.createMiniFloatView(data)

            "rocket_headline" -> GameModule.createGameFloatView(data)

            "level_upgrade_headline" -> LevelModule.getLevelFloatView(data)

            "couple_online_notify" -> CoupleModule.createFloatView(data)

            "call_match_order_notify" -> CallModule.createFloatView(data)

            "purchase_coin_notify" -> WalletModule.createFloatView(data)

            "minimize_room" -> RoomModule.createFloatView(data)

            "special_follow_online_notify" -> FollowModule.createFollowFloatView(data)

            "network_disconnect_tip" -> NetworkReconnectFloatView(data)
            else -> null
        }
    }
}
