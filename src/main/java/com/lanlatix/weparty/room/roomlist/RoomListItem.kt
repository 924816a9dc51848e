package com.lanlatix.weparty.room.roomlist

/** The room list's country row: the country codes the server lists rooms under ("" leads: all countries). */
class RoomListItem(val countries: List<String>)
