/*
 * Applies a rocket info result to GameComp: null or hidden removes the rocket entrance, otherwise
 * level and progress update it in place, which does nothing if none was added.
 */
package com.lanlatix.weparty.room.game

import app.game.entrance.RocketEntrance
import app.rocket2.RocketInfo
import com.lanlatix.weparty.room.game.data.GameEntranceType

/**
 * 火箭信息回调
 */
internal class RoomRocketInfoCallback(private val comp: GameComp) : Function1<RocketInfo?, Unit> {
    override fun invoke(rocketInfo: RocketInfo?) {
        if (rocketInfo == null || !rocketInfo.show) {
            comp.removeEntrance(GameEntranceType.ROCKET)
        } else {
            comp.updateEntrance(GameEntranceType.ROCKET, RocketEntrance(rocketInfo.level, rocketInfo.progress))
        }
    }
}
