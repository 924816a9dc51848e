/*
 * Enumerates where an animation source lives: bundled asset, remote URL or local file.
 */
package com.lanlatix.frame.effect.svga.data

enum class PathType {
    /**
     * 资源动画文件
     */
    ASSERT,

    /**
     * 远程下载
     */
    URL,
    /**
     * 存储在本地
     */
    FILE
}
