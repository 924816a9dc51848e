/*
 * Pairs each good-ID length category with an integer code from 1 to 5.
 */
package com.lanlatix.weparty.module.operation.activity

enum class GoodIdLengthType(val type: Int) {
    GoodId7_8(1),
    GoodId6(2),
    GoodId5(3),
    GoodId4(4),
    GoodId3(5)
}
