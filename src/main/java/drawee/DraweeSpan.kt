package drawee

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import textspan.DraweeImageSpan

/**
 * Builds the image span a chat line puts on a placeholder token (a reward icon): a
 * textspan.DraweeImageSpan of the image at [url], laid out [setLayout] wide and high, drawn as the
 * placeholder image until the image is put in.
 */
object DraweeSpan {

    class Builder(private val url: String) {
        private var width = 0
        private var height = 0
        private var placeholder: Drawable = ColorDrawable(0)

        fun setLayout(width: Int, height: Int): Builder = apply {
            this.width = width
            this.height = height
        }

        fun setPlaceHolderImage(placeholder: Drawable): Builder = apply { this.placeholder = placeholder }

        fun build(): DraweeImageSpan {
            val span = DraweeImageSpan(url, placeholder as? ColorDrawable ?: ColorDrawable(0), 0, 0)
            span.point.set(width, height)
            span.placeholderDrawable.setBounds(0, 0, width, height)
            return span
        }
    }
}
