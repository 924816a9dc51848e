// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry):
// plays a file container on its view without decoding it.
package com.tencent.qgame.animplayer

import com.tencent.qgame.animplayer.file.IFileContainer

class AnimPlayer(val animView: AnimView) {

    fun startPlay(fileContainer: IFileContainer) {
        animView.play()
    }
}
