package com.lanlatix.weparty.module.theme.data

/**
 * suffix is the file extension for the resource; UnKnow has an empty one.
 */
enum class DynamicThemeResourceType(val suffix:String) {

    // 未知
    UnKnow(""),

    // SVGA 资源类型
    SVGA("svga"),

    // MP4 类型
    MP4("mp4")
}
