// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer.file

/** A source of animation file data. */
interface IFileContainer
