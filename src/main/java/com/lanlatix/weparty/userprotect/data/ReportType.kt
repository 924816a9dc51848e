/*
 * Maps each report category to the integer code sent with a report and to a localized label from
 * string resources; the companion looks up entries by code and returns null when no entry uses
 * that code.
 */
package com.lanlatix.weparty.userprotect.data

import resource.ResourceUtils
import com.lanlatix.weparty.userprotect.export.R

enum class ReportType(val value: Int) {
    AVATAR(0),
    ROOM_COVER(1),
    PROFILE_PHOTO(2),
    PERSONAL_NOTE(3),
    IM_CHAT(4),
    ROOM_CHAT(5),
    NICK_NAME(6),
    ROOM_NAME(7),
    ROOM_MIC(9),
    USER_INFO(10),
    ROOM(11),
    /**
     * OTHER keeps code 8 even though it is declared last, so ordinal and declaration order do not
     * follow the codes.
     */
    OTHER(8);


    fun getReportTypeDesc() =
        when (this) {
            AVATAR -> ResourceUtils.getString(R.string.report_type_avatar)
            ROOM_COVER -> ResourceUtils.getString(R.string.report_type_room_cover)
            PROFILE_PHOTO -> ResourceUtils.getString(R.string.report_type_profile_photo)
            PERSONAL_NOTE -> ResourceUtils.getString(R.string.report_type_personal_note)
            IM_CHAT -> ResourceUtils.getString(R.string.report_type_im_chat)
            ROOM_CHAT -> ResourceUtils.getString(R.string.report_type_room_chat)
            NICK_NAME -> ResourceUtils.getString(R.string.report_type_nickname)
            ROOM_NAME -> ResourceUtils.getString(R.string.report_type_room_name)
            OTHER -> ResourceUtils.getString(R.string.report_type_other)
            ROOM_MIC -> ResourceUtils.getString(R.string.report_type_room_mic)
            USER_INFO -> ResourceUtils.getString(R.string.report_type_user_info)
            ROOM -> ResourceUtils.getString(R.string.report_type_room)
        }

    companion object {
        /**
         * Returns entries in declaration order, so OTHER comes last.
         */
        @JvmStatic
        fun getAllReportType(): List<ReportType> = entries

        @JvmStatic
        fun getReportTypeDescBy(value: Int): String? {
            // A code with no entry, such as 12, yields null instead of a label.
            return fromValue(value)?.getReportTypeDesc()
        }

        private fun fromValue(value: Int): ReportType? {
            // The twelve codes are distinct, so at most one entry matches.
            return entries.firstOrNull { it.value == value }
        }
    }
}
