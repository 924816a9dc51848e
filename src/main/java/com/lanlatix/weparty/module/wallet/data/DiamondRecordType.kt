/*
 * Direction of a diamond record as an integer code: 0 reduces, 1 adds.
 */
package com.lanlatix.weparty.module.wallet.data

enum class DiamondRecordType(val value: Int) {
    Reduce(0), //减少
    ADD(1); //增加
}
