/*
 * Lists the ways a theme can be shown: default, static skin or dynamic skin.
 */
package com.lanlatix.weparty.theme.data

enum class DisplayThemeType {
    Default,

    /**
     * 静态皮肤
     */
    Static,

    /**
     * 动态皮肤
     */
    Dynamic,
}
