package com.lanlatix.weparty.effect

import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.opensource.svgaplayer.control.SssSSSS5_2
import com.opensource.svgaplayer.disk.S55s55s5_2
import com.opensource.svgaplayer.disk.S5s5SS_2
import java.io.ByteArrayInputStream
import java.io.File

/**
 * 对接项目的缓存
 */
class SvgaDiskCache : S5s5SS_2 {

    private val cacheDir = File(getStorageService().fileStorage.rootPath)

    override fun S5sSss5Ss5(key: SssSSSS5_2, stream: ByteArrayInputStream?) {
        // The cache path comes from the key's URL, so the same URL always maps to the same file.
        val cacheKey = key.sss55SSsS5().getUrlCachePath()
        getStorageService().fileStorage.file(cacheKey).save(ByteArrayFileWriter(stream))
    }

    override fun SSSsS(key: SssSSSS5_2): S55s55s5_2? {
        val cacheKey = key.sss55SSsS5().getUrlCachePath()
        // A wrapper is returned even when no file exists at that path.
        val file = File(cacheKey)
        return S55s55s5_2(file)
    }

    override fun Ss55sSsSs(): File {
        return cacheDir
    }

    override fun sSSSSSs(key: SssSSSS5_2) {
        val cacheKey = key.sss55SSsS5.getUrlCachePath()
        // Marks the cached file as used, for the storage service's own bookkeeping.
        getStorageService().fileStorage.file(cacheKey).use()
    }

    override fun sss55SSsS5(key: SssSSSS5_2) {
        val cacheKey = key.sss55SSsS5.getUrlCachePath()
        getStorageService().fileStorage.file(cacheKey).delete()
    }
}
