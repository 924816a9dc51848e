// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer

import com.tencent.qgame.animplayer.file.FileContainer
import com.tencent.qgame.animplayer.file.IFileContainer
import java.io.RandomAccessFile
import org.json.JSONObject

/** Reads mp4 box headers, as VAP does when it looks for its "vapc" config box. */
object AnimConfigManager {

    /** An mp4 box header: total box length (header included) and its four-character type. */
    class BoxHead(val length: Int, val type: String)

    /** Parses an 8-byte box header (big-endian length, then type); null unless exactly 8 bytes. */
    fun parseBoxHead(boxHead: ByteArray): BoxHead? {
        if (boxHead.size != 8) return null
        var length = 0
        for (i in 0 until 4) {
            length = (length shl 8) or (boxHead[i].toInt() and 0xff)
        }
        return BoxHead(length, String(boxHead, 4, 4, Charsets.US_ASCII))
    }

    /**
     * Reads the top-level "vapc" box of an mp4 (its JSON "info": w, h, videoW, videoH, fps, f), as
     * VAP does before playing; null when the file has no such box or can't be read.
     */
    fun parseVapc(container: IFileContainer): AnimConfig? {
        val file = (container as? FileContainer)?.file ?: return null
        return try {
            RandomAccessFile(file, "r").use { raf ->
                val head = ByteArray(8)
                var pos = 0L
                while (pos + 8 <= raf.length()) {
                    raf.seek(pos)
                    raf.readFully(head)
                    val box = parseBoxHead(head) ?: return null
                    if (box.length < 8) return null
                    if (box.type == "vapc") {
                        val body = ByteArray(box.length - 8)
                        raf.readFully(body)
                        val info = JSONObject(String(body, Charsets.UTF_8)).getJSONObject("info")
                        return AnimConfig().apply {
                            width = info.optInt("w")
                            height = info.optInt("h")
                            videoWidth = info.optInt("videoW")
                            videoHeight = info.optInt("videoH")
                            fps = info.optInt("fps")
                            totalFrames = info.optInt("f")
                        }
                    }
                    pos += box.length
                }
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
