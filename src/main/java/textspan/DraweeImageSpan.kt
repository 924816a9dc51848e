/*
 * Shows an image inline in text through a placeholder wrapper, which starts as a solid colour and
 * is handed the loaded drawable once a final result arrives. Results are kept only when their id
 * equals the hash of cacheKey, they come from the current dataSource, and the span is attached;
 * any other result is closed. createDrawable turns a decoded image into a bitmap drawable,
 * optionally with a circular border or rounded corners. release, called through the deferred
 * releaser, detaches the span and frees its data source, drawable and image reference.
 */
package textspan

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

import app.game.callback.ActionCallback

import com.lanlatix.frame.commonui.text.DraweeTextView
import com.facebook.datasource.AbstractDataSource
import com.facebook.datasource.DataSource

import drawables.RoundedDrawable
import drawables.ViewPostUtils
import image.BindingImageResource
import com.facebook.imagepipeline.image.CloseableImage as ImageResource
import image.ViewBindings2
import applog.Logger
import com.facebook.common.references.CloseableReference as CloseableRef
import com.facebook.drawee.components.DeferredReleaser as Releaser

import kotlin.math.min

class DraweeImageSpan internal constructor(
    val cacheKey: String,
    private val placeholderColor: ColorDrawable,
    private var mBorderWidth: Int,
    private var mBorderColor: Int
) : DynamicDrawableSpan(2), Releaser.Releasable {
    val point: Point = Point()
    private var currentDrawable: Drawable? = null
    var textView: DraweeTextView? = null
    private var imageReference: CloseableRef<ImageResource>? = null
    private var attached = false
    private var dataSource: AbstractDataSource<CloseableRef<ImageResource>>? = null
    private var shown = false
    private val spanData: Releaser = Releaser.getInstance()
    /**
     * draw, getSize and getDrawable all go through this wrapper, so the span is measured and drawn
     * by the placeholder's bounds whether or not an image has loaded.
     */
    val placeholderDrawable: ViewPostUtils = ViewPostUtils(placeholderColor)

    private fun onImageResult(
        id: String,
        dataSource: DataSource<CloseableRef<ImageResource>>,
        throwable: Throwable?,
        isFinal: Boolean
    ) {
        if (throwable != null) {
            Logger.logError("DraweeImageSpan", throwable.message, throwable)
        }
        // Skips stale results: the id must equal cacheKey.hashCode() as a decimal string, the
        // source must be the one still held, and the span must be attached. Rejected sources are
        // closed here.
        if (cacheKey.hashCode().toString() != id || dataSource !== this.dataSource || !this.attached) {
            dataSource.close()
            return
        }
        // Only a final result ends the request; intermediate results leave dataSource set so later
        // results still pass the check above.
        if (isFinal) {
            this.dataSource = null
            val drawable = currentDrawable
            if (drawable != null) {
                placeholderDrawable.setDrawable(drawable)
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val placeholderDrawable = placeholderDrawable
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        val bottomAlignedY = bottom - placeholderDrawable.bounds.bottom
        // mVerticalAlignment holds DynamicDrawableSpan's constants, and this span passes 2
        // (ALIGN_CENTER). Centre case: with y 40, descent 10, ascent -30 and a drawable 20 high,
        // the line's middle is (50 + 10) / 2 = 30, so the drawable's top goes to 20. Value 1
        // (ALIGN_BASELINE) lifts the drawable's bottom by the descent. Any other value aligns it
        // to the line bottom.
        val translateY = when (mVerticalAlignment) {
            1 -> bottomAlignedY - fontMetricsInt.descent
            2 -> ((y + fontMetricsInt.descent) + (y + fontMetricsInt.ascent)) / 2 - (placeholderDrawable.bounds.bottom / 2)
            else -> bottomAlignedY
        }
        canvas.translate(x, translateY.toFloat())
        placeholderDrawable.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable = placeholderDrawable

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        val bounds = placeholderDrawable.bounds
        // Centres the image a quarter of the font height above the baseline. With a font top of
        // -36, a bottom of 12 and a drawable 40 high: quarter is 12 and half is 20, so ascent and
        // top become -32 while descent and bottom become 8.
        if (fmi != null) {
            // 以基线上方1/4字高处为中心放置图片
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            val halfDrHeight = (bounds.bottom - bounds.top) / 2
            val quarterFontHeight = fontHeight / 4
            val descent = halfDrHeight - quarterFontHeight
            fmi.ascent = -(halfDrHeight + quarterFontHeight)
            fmi.top = fmi.ascent
            fmi.bottom = descent
            fmi.descent = descent
        }
        // The width is read as bounds.right, which equals the drawable's width when its bounds
        // start at 0.
        return bounds.right
    }

    /**
     * Order matters: the data source is closed first so no late result arrives. The drawable is
     * stopped before the image reference it draws from is closed.
     */
    override fun release() {
        attached = false
        shown = false
        textView = null
        val dataSource = this.dataSource
        if (dataSource != null) {
            dataSource.close()
            this.dataSource = null
        }
        currentDrawable?.let {
            releaseDrawable(it)
        }
        currentDrawable = null
        val imageReference = this.imageReference
        if (imageReference != null) {
            CloseableRef.closeSafely(imageReference)
            this.imageReference = null
        }
    }

    private fun releaseDrawable(drawable: Drawable?) {
        // Stops a running animation and signals completion to drawables that also implement
        // ActionCallback.
        if (drawable is Animatable && (drawable as Animatable).isRunning) {
            (drawable as Animatable).stop()
        }
        if (drawable is ActionCallback) {
            (drawable as ActionCallback).onComplete()
        }
    }

    private fun createDrawable(ref: CloseableRef<ImageResource>): Drawable {
        val imageResource = ref.get()
        if (imageResource is ViewBindings2) {
            val source = imageResource.bitmap
            var bitmap: Bitmap? = source
            // A border is drawn only when both width and colour are non-zero. A recycled source
            // yields a null bitmap instead of being copied.
            if (mBorderWidth != 0 && mBorderColor != 0) {
                bitmap = if (source.isRecycled) {
                    null
                } else {
                    val width = mBorderWidth
                    val color = mBorderColor
                    // Example: a 100x80 source with a 4 px border gives an 84-high output with
                    // radius 42 (half the smaller side) and centre (52, 42). The bitmap fills that
                    // circle, then a 4 px stroke on radius 40 covers the ring from 38 to 42.
                    val outWidth = width + source.width
                    val outHeight = width + source.height
                    val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
                    val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    val paint = Paint()
                    paint.isAntiAlias = true
                    paint.shader = shader
                    val canvas = Canvas(output)
                    val min = min(outWidth, outHeight)
                    val radius = min.toFloat() / 2.0f
                    val centerX = (outWidth / 2).toFloat()
                    val centerY = (outHeight / 2).toFloat()
                    canvas.drawCircle(centerX, centerY, radius, paint)
                    paint.shader = null
                    paint.style = Paint.Style.STROKE
                    paint.color = color
                    paint.strokeWidth = width.toFloat()
                    canvas.drawCircle(centerX, centerY, radius - (width / 2).toFloat(), paint)
                    output
                }
            }
            // With an attached text view, its resources set the drawable's density; without one,
            // the bitmap drawable is built with no resources.
            val drawable = if (textView != null) {
                BitmapDrawable(
                    textView!!.context.resources,
                    bitmap
                )
            } else {
                BitmapDrawable(null, bitmap)
            }
            // A radius of 0 or -1 leaves the drawable unrounded; any other value wraps it in
            // RoundedDrawable with that radius.
            return if (imageResource.radius == 0 || imageResource.radius == -1) {
                drawable
            } else {
                RoundedDrawable(drawable, imageResource.radius, 0)
            }
        }
        if (imageResource is BindingImageResource) {
            val bindingImageResource = imageResource.binding
            // The first of the binding's references is cloned while holding a lock on the binding.
            // The code falls back to its bitmapRef when there are no references or the clone is
            // null.
            var cloneOrNull: CloseableRef<Bitmap>? = synchronized(bindingImageResource) {
                bindingImageResource.references?.let { CloseableRef.cloneOrNull(it[0]) }
            }
            if (cloneOrNull == null) {
                cloneOrNull = bindingImageResource.bitmapRef
            }
            if (cloneOrNull != null) {
                val bitmap = cloneOrNull.get()
                return if (textView != null) {
                    BitmapDrawable(
                        textView!!.context.resources,
                        bitmap
                    )
                } else {
                    BitmapDrawable(null, bitmap)
                }
            }
        }
        // Any image type not matched above, or a binding with no bitmap at all, ends here.
        throw UnsupportedOperationException("Unrecognized image class: $imageResource")
    }
}
