/*
 * Lists the seat decoration view ids from the bottom layer to the top one. DecorDynamicLayers uses
 * each id's position here to decide where a new layer view is inserted among the seat's children.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.room.R

object DecorLayerIds {
    /**
     * Reordering these entries changes which layers draw over which.
     */
    val decorIds = intArrayOf(
        R.id.id_mic_seat_decoration_decor,
        R.id.id_mic_seat_bg_decor,
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_pk_halo_decor,
        R.id.id_mic_seat_pk_mvp_halo_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_decoration_decor,
        R.id.id_mic_seat_pk_mvp_label_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_gift_wish_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_diamonds_decor,
        R.id.id_mic_seat_lock_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_game_remove_user_decor,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_intimacy_effect_decor,
    )
}
