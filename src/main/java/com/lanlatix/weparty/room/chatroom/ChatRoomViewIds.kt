/*
 * Groups the chat room's view ids into arrays. Each smaller array lists exactly the ids that one
 * of the layer factories can build.
 */
package com.lanlatix.weparty.room.chatroom

import com.lanlatix.weparty.room.R

/**
 * 聊天室所需要用到的view的id集合
 */
object ChatRoomViewIds {
    /**
     * Holds fifteen ids. Of the smaller arrays below, only the task view id also appears here.
     */
    val allViewIds = intArrayOf(
        R.id.id_chat_room_room_pk_view, R.id.id_chat_room_room_pk_anim_view,
        R.id.id_chat_room_task_view, R.id.id_chat_room_betting_pk_view,
        R.id.id_chat_room_gift_notice_view, R.id.id_chat_room_car_edge_flash_effect_view,
        R.id.id_chat_room_car_effect_view, R.id.id_chat_room_treasure_gift_view,
        R.id.id_chat_room_gift_flow_light_effect_view, R.id.id_chat_room_gift_effect_view,
        R.id.id_chat_room_gift_banner_view, R.id.id_chat_room_reward_view,
        R.id.id_chat_room_gift_falling_down_view, R.id.id_chat_room_headline_view,
        R.id.id_chat_room_enter_effect_view,
    )

    val taskViewIds = intArrayOf(R.id.id_chat_room_task_view)

    /**
     * Holds four ids, all built by MiniViewLayerFactory with wrap-content parameters.
     */
    val miniViewIds = intArrayOf(
        R.id.id_chat_room_rank_entrance_view, R.id.id_chat_room_music_view,
        R.id.id_chat_room_activity_timer_view, R.id.id_chat_room_mic_charm_pk_view,
    )

    /**
     * Both ids are built by RedPacketAladdinLayerFactory as square views of about 68 dp with the
     * same upward margin.
     */
    val aladdinRedPacketViewIds = intArrayOf(R.id.id_chat_room_task_aladdin_view, R.id.id_chat_room_red_packet_view)

    val activityGameViewIds = intArrayOf(R.id.id_chat_room_activity_view, R.id.id_chat_room_game_view)

}
