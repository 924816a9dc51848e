/*
 * Server codes for whether a skin is unusable, unused or in use.
 */
package com.lanlatix.weparty.module.skin.data

import androidx.annotation.Keep

/**
 * 皮肤的使用状态
 * @param status 皮肤的使用状态，-1=皮肤不可使用、0=未使用、1=使用中
 */
@Keep
enum class SkinUseStatus(val status: Int) {
    UN_UNS(0),
    IN_USE(1),
    UNABLE(-1)
}
