package com.lanlatix.weparty.effect

/**
 * The folders EffectManager's config hands out: getPath() is the effect players' cache folder,
 * cacheDir() the one the media3 video cache is kept in.
 */
interface FilePathProvider {
    fun getPath(): String

    fun cacheDir(): String
}
