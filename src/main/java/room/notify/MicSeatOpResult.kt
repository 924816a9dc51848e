/*
 * Bundles a seat operation, its index, user and outcome; equality covers all four.
 */
package room.notify

import app.common.base.Result2
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex

data class MicSeatOpResult(
    val op: MicOperate,
    val index: MicIndex,
    val uid: Long,
    val rlt: Result2<Any>,
)
