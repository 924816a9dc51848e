/*
 * Implements zzci with pass-through keys: each string overload returns the key unchanged, and the
 * file overloads resolve the key as a child path of the given file. The companion adds a per-key
 * counter kept in a map, case-insensitive file-extension checks and a float sum that skips nulls.
 */
package app.ui.visibility

import com.google.android.gms.internal.measurement.zzci
import com.google.android.gms.internal.measurement.zzcm
import com.google.android.gms.internal.measurement.zzcj
import java.io.File

class MediaCacheKeyGenerator : zzci {

    override fun zza(key: String, type: zzcm, ioType: zzcj): String = key

    override fun zza(key: String): String = key

    /**
     * Delegates to the three-argument form with zzcm.zza; the type does not change the result.
     */
    override fun zza(file: File, key: String): String = zza(file, key, zzcm.zza)

    override fun zza(key: String, type: zzcm): String = key

    override fun zza(file: File, key: String, type: zzcm): String {
        return File(file, key).path
    }

    companion object {
        // 计数器
        @JvmStatic
        fun incrementCount(key: String, counts: HashMap<String, Long>?): Long {
            // A null map gives -1 and records nothing.
            if (counts == null) return -1
            val value = counts[key]
            return 1L.let {
                // An absent key stores and returns 1; a stored 4 becomes 5.
                if (null != value) value + 1
                else 1L
            }.also {
                counts[key] = it
            }
        }

        // 检查资源类型
        @JvmStatic
        fun isMp4File(fileName: String?) = fileName?.endsWith(".mp4", true) ?: false

        /**
         * Like the other extension checks, this ignores case and gives false for null, so "A.SVGA"
         * is true and null is false.
         */
        @JvmStatic
        fun isSvgaFile(fileName: String?) = fileName?.endsWith(".svga", true) ?: false

        @JvmStatic
        fun isGifFile(fileName: String?) = fileName?.endsWith(".gif", true) ?: false

        @JvmStatic
        fun isTcmp4File(fileName: String?) =
            fileName?.endsWith(".tcmp4", true) ?: false

        // 求和
        @JvmStatic
        fun sumValues(hashMap: HashMap<String, Float?>): Float {
            // Null values are skipped and an empty map sums to 0f; for example, {a=1.5, b=null}
            // gives 1.5.
            return hashMap.values.fold(0f) { acc, value ->
                if (value != null) {
                    acc + value
                } else {
                    acc
                }
            }
        }
    }
}
