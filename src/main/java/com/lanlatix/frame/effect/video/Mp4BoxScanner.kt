/*
 * Reports whether an MP4 file contains a top-level box of any requested type. It reads each 8-byte
 * box header and skips over that box's body.
 */
package com.lanlatix.frame.effect.video

import ioutil.CloseUtils
import com.tencent.qgame.animplayer.AnimConfigManager
import java.io.File
import java.io.RandomAccessFile

/**
 * 用于扫现 mp4 文件中包含的自定义 box 类型
 */
object Mp4BoxScanner {
fun containsBoxType(path: String, vararg boxTypes: Mp4BoxType): Boolean {
    if (boxTypes.isEmpty()) {
        return false
    }
    var raf: RandomAccessFile? = null
    try {
        raf = RandomAccessFile(File(path), "r")
        val headerData = ByteArray(8)
        val types = boxTypes.map { it.type }.toSet()
        // The loop ends at end of file, on a short read, or when parseBoxHead cannot parse the
        // header. Nested boxes are never visited.
        while (raf.read(headerData, 0, 8) == 8) {
            val boxHead = AnimConfigManager.parseBoxHead(headerData)
                ?: break
            if (boxHead.type in types) {
                return true
            }
            // A box's length includes its 8-byte header, so a 1000-byte box skips 992 more bytes.
            raf.skipBytes((boxHead.length - 8L).toInt())
        }
    } catch (e: Exception) {
        // Any read or parse failure counts as not found.
        return false
    } finally {
        CloseUtils.close(raf)
    }
    return false
}
}
