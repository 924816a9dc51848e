/*
 * Computes bitmap memory size for the shared sizer base class from the config the decoder
 * reported, and falls back to ARGB_8888 when none is reported.
 */
package app.image4

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.util.Pools

import com.facebook.imageutils.BitmapUtil

import app.imagepool.BitmapPool

import java.nio.ByteBuffer

/**
 * API 26 起按 outConfig 计算 bitmap 大小,未设置时按 ARGB_8888 计算
 *
 */
@TargetApi(Build.VERSION_CODES.O)
class Api26BitmapSizer(
    poolWrap: BitmapPool, byteArrayPool: Pools.Pool<ByteBuffer>, flags: DecodeFlags
) :
    BitmapSizer(
        poolWrap, byteArrayPool, flags
    ) {
    /** 获取 bitmap 所占用的内存 */
    override fun getSizeInBytes(width: Int, height: Int, options: BitmapFactory.Options): Int {
        // outConfig is null until decoding fills it in; ARGB_8888 uses 4 bytes per pixel, so a
        // 100x50 bitmap gives 20000 bytes.
        return BitmapUtil.getSizeInByteForBitmap(
            width,
            height,
            options.outConfig ?: Bitmap.Config.ARGB_8888
        )
    }
}
