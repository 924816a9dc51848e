package com.lanlatix.weparty.module.theme.data

/**
 * How a room theme is shown: default, static image or animated resource.
 */
enum class DisplayThemeType {
    // 默认
    Default,
    // 静态主题
    Static,
    // 动态主题
    Dynamic
}
