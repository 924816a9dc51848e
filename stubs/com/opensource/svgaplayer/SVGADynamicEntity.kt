// Stand-in for the SVGAPlayer SDK (com.github.yyued:SVGAPlayer-Android, not served by any registry):
// the dynamic replacements (texts, images) applied to a movie; the stand-in applies none.
package com.opensource.svgaplayer

import android.graphics.Bitmap

class SVGADynamicEntity {

    /** Receives a bitmap loaded for a dynamic image key. */
    interface BitmapLoadCallback {
        fun onLoadSuccess(bitmap: Bitmap, forKey: String)

        fun onLoadFailure(error: Throwable, forKey: String)
    }
}
