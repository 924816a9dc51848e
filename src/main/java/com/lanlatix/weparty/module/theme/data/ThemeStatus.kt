package com.lanlatix.weparty.module.theme.data

enum class ThemeStatus(val status: Int) {
    /**
     * Locked status; isLocked checks for -1.
     */
    UNABLE(-1), //锁定
    NO_IN_USE(0), //使用
    IN_USE(1) //使用中
}
