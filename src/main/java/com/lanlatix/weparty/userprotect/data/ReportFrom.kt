/*
 * Screens a report can start from, with integer scene codes; NO_INIT is -1.
 */
package com.lanlatix.weparty.userprotect.data

enum class ReportFrom(val scene: Int) {
    NO_INIT(-1),
    CALL(0),
    CHAT_MESSAGE(1),
    IMAGE_PREVIEW(2),
    VIDEO_PREVIEW(3),
    ROOM_DETAIL(4),
    ROOM_MEMBER(5),
    SESSION_DETAIL(6),
    USER_PROFILE(7),
}
