/*
 * Pairs a BriroNix entry with a uid and a mutable selection flag.
 */
package app.brironix.item

import com.lanlatix.weparty.module.operation.brironix.data.BriroNix

data class BriroNixListData(
    val briroNix: BriroNix,
    val uid: Long,
    var selected: Boolean = false
)
