// Stand-in for the SVGAPlayer SDK (com.github.yyued:SVGAPlayer-Android, not served by any registry):
// the dynamic replacements (texts, images) applied to a movie; the stand-in applies none.
package com.opensource.svgaplayer

import android.graphics.Bitmap

class SVGADynamicEntity {

    /** Puts the image at url into the movie's slot forKey (corner radius in px); the stand-in draws no movie. */
    fun setDynamicImage(url: String, forKey: String, radius: Float = 0f) {}

    /** Puts bitmap into the movie's slot forKey; the stand-in draws no movie. */
    fun setDynamicImage(bitmap: Bitmap, forKey: String) {}

    /** Draws text with paint in the movie's slot forKey; the stand-in draws no movie. */
    fun setDynamicText(text: String, textPaint: android.text.TextPaint, forKey: String) {}

    /** Receives a bitmap loaded for a dynamic image key. */
    interface BitmapLoadCallback {
        fun onLoadSuccess(bitmap: Bitmap, forKey: String)

        fun onLoadFailure(error: Throwable, forKey: String)
    }
}
