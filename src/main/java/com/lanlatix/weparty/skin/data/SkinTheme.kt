package com.lanlatix.weparty.skin.data

// 皮肤主题 0:浅色 1:深色
enum class SkinTheme(val theme: Int) {
    /**
     * The int values are the server codes, 0 light and 1 dark.
     */
    Light(0),
    DARK(1);

    companion object
}
