// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

/** A dynamic image or text slot of the animation, named by its tag. */
class Resource(val tag: String) {
    var bitmap: Bitmap? = null
}
