// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer.inter

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.Resource

interface IFetchResource {
    fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit)

    fun fetchText(resource: Resource, result: (String?) -> Unit)

    fun releaseResource(resources: MutableList<Resource>)
}
