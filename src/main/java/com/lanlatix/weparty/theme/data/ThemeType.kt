/*
 * Maps theme kinds to the integer codes stored in ThemeInfo.type.
 */
package com.lanlatix.weparty.theme.data

enum class ThemeType(val type: Int) { // 皮肤类型：0、免费；1、活动；2、付费
    FREE(0),
    ACTIVITY(1),
    PAY(2),
    CUSTOM(3),
}
