/*
 * Declares a class with a no-argument constructor and an empty body.
 */
package com.lanlatix.weparty.room.liveover

class PushEnterRoomManager constructor() {
}
