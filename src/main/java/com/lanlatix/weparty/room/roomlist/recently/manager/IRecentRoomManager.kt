/*
 * Exposes one shared recent-room manager, built lazily on first use.
 */
package com.lanlatix.weparty.room.roomlist.recently.manager

val recentRoomListManager by lazy { RecentRoomListManager() }
