/*
 * Lists the backpack item categories and maps each category to a localized display label.
 */
package com.lanlatix.weparty.module.backpack

import com.lanlatix.weparty.R
import resource.ResourceUtils

/**
 * Each `type` code equals the constant's ordinal, from ALL = 0 to OTHER = 12. Reordering the
 * constants or inserting one in the middle would break that match for any code that relies on it.
 */
enum class BackpackItemsType(val type: Int) {
    ALL(0),
    CARS(1),
    FRAMES(2),
    THEME(3),
    ENTER_EFFECT(4),
    CHAT_BUBBLE(5),
    HOME_DYNAMIC(6),
    ID(7),
    RING(8),
    MIC_VOICE(9),
    MOMENT_BACKGROUND(10),
    ROOM_USER_INFO_CARD(11),
    OTHER(12);

    companion object {
        /**
         * The `when` has no `else`, so it must list every constant; adding a category fails to
         * compile until a label is added here. ALL and OTHER read strings from the app's own `R`,
         * and the rest read from the `commonui` `R`. For example, `getDisplayName(RING)` returns
         * the `commonui_ring` string.
         */
        fun getDisplayName(type: BackpackItemsType): String {
            return when (type) {
                ALL -> ResourceUtils.getString(R.string.common_all)
                CARS -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_car)
                FRAMES -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_avatar_frame)
                THEME -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_room_theme)
                ENTER_EFFECT -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_enter_effect)
                CHAT_BUBBLE -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_bubble)
                HOME_DYNAMIC -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_home_dynamic)
                ID -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_ID)
                RING -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_ring)
                MIC_VOICE -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_mic_voice)
                MOMENT_BACKGROUND -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_moment_card)
                ROOM_USER_INFO_CARD -> ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_profile_card)
                OTHER -> ResourceUtils.getString(R.string.common_other)
            }
        }
    }
}
