package com.lanlatix.weparty.ui.tab

/**
 * The four pages of the home screen, in the order they are shown.
 */
enum class HomeTab {
    ROOM_LIST,
    PARTY,
    MESSAGE,
    ME,
}
