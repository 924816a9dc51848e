/*
 * Holds the fourteen layer ids of the club room in one shared int array.
 */
package com.lanlatix.weparty.room.clubroom

import com.lanlatix.weparty.room.R

/**
 * Every id listed here has a branch in ClubRoomDynamicLayerFactory.createLayoutParams.
 */
internal object ClubRoomViewIds {
    @JvmField
    val viewIds = intArrayOf(
        R.id.id_chat_room_room_pk_view,
        R.id.id_chat_room_room_pk_anim_view,
        R.id.id_chat_room_task_view,
        R.id.id_chat_room_betting_pk_view,
        R.id.id_chat_room_gift_notice_view,
        R.id.id_chat_room_car_edge_flash_effect_view,
        R.id.id_chat_room_car_effect_view,
        R.id.id_chat_room_treasure_gift_view,
        R.id.id_chat_room_gift_flow_light_effect_view,
        R.id.id_chat_room_gift_effect_view,
        R.id.id_chat_room_gift_banner_view,
        R.id.id_chat_room_reward_view,
        R.id.id_chat_room_gift_falling_down_view,
        R.id.id_chat_room_headline_view,
    )
}
