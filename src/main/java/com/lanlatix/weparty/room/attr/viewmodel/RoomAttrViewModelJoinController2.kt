/*
 * File-private room channel callback, taken from the room service on first use and then reused.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.room.core.RoomChannelCallback
import app.room.listener2.RoomStateListener
import com.lanlatix.weparty.room.sdk.service.getRoomService

private val joinController: RoomChannelCallback<RoomStateListener> by lazy { getRoomService().getRoomChannelCallback() }
