/*
 * Computes bitmap memory size for the shared sizer base class from the requested config rather
 * than the decoded one.
 */
package app.image4

import android.annotation.TargetApi
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.util.Pools

import com.facebook.imageutils.BitmapUtil

import app.imagepool.BitmapPool

import java.nio.ByteBuffer

/** API 21 起按 inPreferredConfig 计算 bitmap 大小,未设置时抛出异常 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LegacyBitmapSizer(
    poolWrap: BitmapPool, byteArrayPool: Pools.Pool<ByteBuffer>,
    flags: DecodeFlags
) : BitmapSizer(
    poolWrap, byteArrayPool, flags
) {


    override fun getSizeInBytes(
        width: Int,
        height: Int,
        options: BitmapFactory.Options
    ): Int {
        // Throws IllegalStateException when no preferred config is set, instead of assuming a
        // default.
        val config = checkNotNull(options.inPreferredConfig)
        return BitmapUtil.getSizeInByteForBitmap(width, height, config)
    }
}
