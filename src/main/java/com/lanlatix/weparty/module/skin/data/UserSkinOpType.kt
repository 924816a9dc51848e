/*
 * Operation codes for applying a skin or stopping its use.
 */
package com.lanlatix.weparty.module.skin.data

import androidx.annotation.Keep

/**
 * 用户选择切换皮肤的操作.
 */
@Keep
enum class UserSkinOpType(val op: Int) {
    USE(1),
    NO_USE(2)
}
