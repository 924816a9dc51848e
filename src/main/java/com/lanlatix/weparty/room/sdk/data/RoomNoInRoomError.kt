/*
 * DownloadError built through the parent's no-argument constructor, with no message.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.base.DownloadError

class RoomNoInRoomError :
    DownloadError()
