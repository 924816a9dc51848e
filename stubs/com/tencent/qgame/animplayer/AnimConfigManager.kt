// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer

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
}
