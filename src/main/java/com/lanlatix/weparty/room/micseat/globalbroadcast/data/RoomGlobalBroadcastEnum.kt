/*
 * Maps each room global broadcast kind to a numeric id and its label string; ids do not follow
 * declaration order, so match entries by id, not position.
 */
package com.lanlatix.weparty.room.micseat.globalbroadcast.data

import com.lanlatix.weparty.room.R

enum class RoomGlobalBroadcastEnum(val id:Int,val textRes:Int) {
    CAR_TREASURE(8, R.string.room_vehicle_effect_broadcast),
    SEND_GIFT(1, R.string.room_send_gift_global_broadcast),
    LEVEL1_ROCKET(4, R.string.room_level1_rocket_global_broadcast),
    LEVEL2_ROCKET(5,R.string.room_level2_global_broadcast),
    LEVEL1_TREASURE(6,R.string.room_level1_treasure_global_broadcast),
    LEVEL2_TREASURE(7,R.string.room_level2_treasure_global_broadcast),
    ;


    companion object
}
