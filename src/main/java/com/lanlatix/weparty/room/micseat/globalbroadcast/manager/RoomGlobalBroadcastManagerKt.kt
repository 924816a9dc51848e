/*
 * Creates a single RoomGlobalBroadcastManager on first access and returns it through the
 * GlobalBroadcastManager interface.
 */
package com.lanlatix.weparty.room.micseat.globalbroadcast.manager

import app.common.base.lazyNone

val roomGlobalBroadcastManagerLazy = lazyNone { RoomGlobalBroadcastManager() }

fun getRoomGlobalBroadcastManager(): GlobalBroadcastManager = roomGlobalBroadcastManagerLazy.value
