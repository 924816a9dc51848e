/*
 * Maps an ImageResource to a Drawable, which may be null, and reports whether that resource is
 * selectable.
 */
package app.drawable.provider

import android.graphics.drawable.Drawable
import image.ImageResource

interface DrawableProvider {
    fun getDrawable(resource: ImageResource): Drawable?

    fun isSelectable(resource: ImageResource): Boolean
}
