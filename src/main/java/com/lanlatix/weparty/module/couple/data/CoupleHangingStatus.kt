/*
 * Maps accept and reject answers to the integer codes 1 and 2.
 */
package com.lanlatix.weparty.module.couple.data

enum class CoupleHangingStatus(val status: Int) {
    Accept(1),          //同意
    Reject(2)          //拒绝
}
