/*
 * Suffixes of skin resource files: PNG images, SVGA animations, and Unknown.
 */
package com.lanlatix.weparty.skin.data

enum class SkinFileSuffix(val suffix: String) {
    Unknown(""),
    // 图片png
    PNG("png"),
    // svga动效
    SVGA("svga");

    companion object
}
