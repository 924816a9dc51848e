/*
 * Gives SEND_ORDER, TAKEN_ORDER and CANCEL_ORDER the integer codes 0, 1 and 2.
 */
package com.lanlatix.weparty.module.call.match.data

enum class OrderOpType(
    val type: Int
) {
    SEND_ORDER(0),
    TAKEN_ORDER(1),
    CANCEL_ORDER(2),
}
