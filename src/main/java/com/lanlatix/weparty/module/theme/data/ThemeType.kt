package com.lanlatix.weparty.module.theme.data

enum class ThemeType(val type: Int) {
    /**
     * Numeric values mirror the server's type field.
     */
    FREE(0), //免费
    ACTIVITY(1), //活动
    PAY(2), //储值
    CUSTOM(3), //自定义合成
    DECORATION(4) //装饰
}
