/*
 * Creates one RoomActivityManager on the first read of value and returns that same instance on
 * every later read.
 */
package com.lanlatix.weparty.operation.roomactivity.manager

val roomActivityManager: Lazy<RoomActivityManager> = lazy {
    RoomActivityManager()
}
