/*
 * Length-category codes matched against goodIdLengthType for SID rewards.
 */
package com.lanlatix.weparty.module.operation.activity

enum class StrGoodIdLengthType(val type :Int) {
    // 靓号类型
    GoodId8_12(1),              // 8-12位
    GoodId7 (2),              // 7位
    GoodId6(3),               // 6位
}
