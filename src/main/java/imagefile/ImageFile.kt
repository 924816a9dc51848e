package imagefile

import app.ui.visibility.MediaCacheKeyGenerator

/**
 * Whether the path or url names a GIF file (by its extension, any case).
 */
fun String?.isGifFile(): Boolean = MediaCacheKeyGenerator.isGifFile(this)
