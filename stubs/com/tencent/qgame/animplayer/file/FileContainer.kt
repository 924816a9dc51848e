// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer.file

import java.io.File

/** An animation file on disk. */
class FileContainer(val file: File) : IFileContainer
