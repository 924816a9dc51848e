package ext

import app.ui.visibility.MediaCacheKeyGenerator

/**
 * The kind of animation file a url or file name names, by its extension (case ignored).
 */
fun String?.isMp4File(): Boolean = MediaCacheKeyGenerator.isMp4File(this)

fun String?.isSvgaFile(): Boolean = MediaCacheKeyGenerator.isSvgaFile(this)

fun String?.isTcmp4File(): Boolean = MediaCacheKeyGenerator.isTcmp4File(this)
