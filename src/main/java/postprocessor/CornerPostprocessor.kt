package postprocessor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Rounds the corners of the decoded bitmap; cornerRadius is in dp and converted with the
 * context's display density.
 */
class CornerPostprocessor(context: Context, cornerRadius: Int) : BasePostprocessor() {

    private val radiusPx: Float = cornerRadius * context.resources.displayMetrics.density

    override fun process(destBitmap: Bitmap, sourceBitmap: Bitmap) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        destBitmap.eraseColor(0)
        val rect = RectF(0f, 0f, destBitmap.width.toFloat(), destBitmap.height.toFloat())
        Canvas(destBitmap).drawRoundRect(rect, radiusPx, radiusPx, paint)
    }
}
