/*
 * Maps each skin resource format to its file extension; VAP uses mp4.
 */
package com.lanlatix.weparty.module.skin.data

import androidx.annotation.Keep

@Keep
enum class SkinFileSuffix(val suffix: String) {
    Unknown(""),
    PNG("png"),
    SVGA("svga"),
    VAP("mp4");

    companion object
}
