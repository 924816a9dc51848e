/*
 * File-private mic seat controller, taken from the room service on first use and then reused.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.room.core.MicSeatController
import app.room.listener2.RoomMicListener
import com.lanlatix.weparty.room.sdk.service.getRoomService

private val seatController: MicSeatController<RoomMicListener> by lazy { getRoomService().getMicSeatController() }
