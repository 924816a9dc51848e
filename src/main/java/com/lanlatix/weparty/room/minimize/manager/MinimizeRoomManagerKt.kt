/*
 * Single process-wide manager, built on first access by synchronized lazy.
 */
package com.lanlatix.weparty.room.minimize.manager

val minimizeRoomManager by lazy {
    MinimizeRoomManager()
}
