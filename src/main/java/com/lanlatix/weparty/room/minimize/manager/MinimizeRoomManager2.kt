/*
 * Exposes the minimize manager's setup and its float-view hide to callers.
 */
package com.lanlatix.weparty.room.minimize.manager

interface MinimizeRoomManager2 {
    fun hideMinimizedRoomView()
    fun init()
}
