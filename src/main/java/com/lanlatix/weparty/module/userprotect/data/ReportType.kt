/*
 * Lists reportable content types with integer codes and maps a code to localized description text.
 * The description getter resolves a string resource on each read. findDescByValue scans values()
 * in declaration order and returns null for an unknown code.
 */
package com.lanlatix.weparty.module.userprotect.data

import com.lanlatix.weparty.R
import resource.string as rs

enum class ReportType(val value: Int) {
    AVATAR(0),
    ROOM_COVER(1),
    PROFILE_PHOTO(2),
    PERSONAL_NOTE(3),
    IM_CHAT(4),
    ROOM_CHAT(5),
    NICK_NAME(6),
    ROOM_NAME(7),
    /**
     * Codes are neither contiguous nor in declaration order: 8 belongs to OTHER at the end, and 12
     * and 13 match no constant.
     */
    ROOM_MIC(9),
    USER_INFO(10),
    ROOM(11),
    IM_GROUP_CHAT(14),
    OTHER(8),
    ;

    val reportTypeDesc: String
        get() {
            return when (this) {
                AVATAR -> rs(R.string.report_type_avatar)
                ROOM_COVER -> rs(R.string.report_type_room_cover)
                PROFILE_PHOTO -> rs(R.string.report_type_profile_photo)
                PERSONAL_NOTE -> rs(R.string.report_type_personal_note)
                IM_CHAT -> rs(R.string.report_type_im_chat)
                ROOM_CHAT -> rs(R.string.report_type_room_chat)
                NICK_NAME -> rs(R.string.report_type_nickname)
                ROOM_NAME -> rs(R.string.report_type_room_name)
                ROOM_MIC -> rs(R.string.report_type_room_mic)
                USER_INFO -> rs(R.string.report_type_user_info)
                ROOM -> rs(R.string.report_type_room)
                OTHER -> rs(R.string.report_type_other)
                else -> rs(R.string.report_type_other)
            }
        }
    companion object {
        @JvmStatic
        val allReportType: List<ReportType>
            get() = values().toList()

        @JvmStatic
        fun getReportTypeDescBy(value: Int): String? {
            return findDescByValue(value)
        }

        /**
         * Returns the description text, not the constant, and getReportTypeDescBy is the
         * Java-static wrapper around it.
         */
        fun findDescByValue(value: Int): String? {
            values().forEach {
                if (it.value == value) return it.reportTypeDesc
            }
            return null
        }
    }
}
