/*
 * Maps each custom MP4 box kind to the four-character type code that Mp4BoxScanner matches.
 */
package com.lanlatix.frame.effect.video

enum class Mp4BoxType(val type: String) {
    VAP("vapc"),
    TC("vapt")
}
