/*
 * One shared RoomGameCenterManager, created on first access through lazy.
 */
package com.lanlatix.weparty.room.game.manager

val roomGameCenterManager by lazy { RoomGameCenterManager() }
