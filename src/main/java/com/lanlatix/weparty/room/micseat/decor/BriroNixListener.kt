/*
 * Seat view contract that receives a wish id and a nullable status for it.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus

internal interface BriroNixListener : SeatView {
    fun setBriroNixStatus(wishId: Long, status: BriroNixStatus?)
}
