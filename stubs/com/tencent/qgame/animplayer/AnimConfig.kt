// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer

/**
 * The configuration of an animation: the size and frame rate its "vapc" box declares
 * (0 when unknown; the stand-in plays nothing).
 */
class AnimConfig {
    var width: Int = 0
    var height: Int = 0
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var fps: Int = 0
    var totalFrames: Int = 0
}
