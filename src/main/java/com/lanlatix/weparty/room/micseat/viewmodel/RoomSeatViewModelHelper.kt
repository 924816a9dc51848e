/*
 * Lets callers run a mic operation on a seat through seatOperate, always passing 0 as the third
 * argument.
 */
@file:JvmName("RoomSeatViewModelHelper")

package com.lanlatix.weparty.room.micseat.viewmodel

import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex

fun RoomSeatViewModel.operateMic(operate: MicOperate, index: MicIndex) {
    seatOperate(operate, index, 0)
}
