/*
 * Pairs the arguments of one gift send (uid set, gift, count and scene) with its Result2-wrapped
 * socket response; toString labels the object SendGiftRes.
 */
package app.gift.model

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.gift.data.GiftInfo

data class SendGiftResult(
    val toUidSet: Set<Long>,
    val gift: GiftInfo?,
    val count: Int,
    val fromScene: Int,
    val res: Result2<SocketResponse<Any?>>) {

    override fun toString(): String {
        return "SendGiftRes(toUidSet=" + toUidSet + ", gift=" + gift + ", count=" + count + ", fromScene=" +
                fromScene + ", res=" + res + ")"
    }
}
