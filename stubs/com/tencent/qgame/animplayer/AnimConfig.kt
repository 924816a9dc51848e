// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer

/** The configuration of the playing animation; the stand-in reads none. */
class AnimConfig
