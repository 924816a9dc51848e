/*
 * Custom gift operations by integer code: renewal is 0, modification 1.
 */
package com.lanlatix.weparty.module.gift.data

/**
 * 个性礼物的配置操作类型
 */
enum class CustomizeGiftOpType(val type: Int) {
    Postpone(0), // 续期
    Modify(1); // 修改

    companion object
}
