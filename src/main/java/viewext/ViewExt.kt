package viewext

import android.view.LayoutInflater
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

/**
 * The layout inflater of the view's own context (custom views inflate their content with it).
 */
val View.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Draws the text in the bold face of its current typeface.
 */
fun TextView.setBoldTypeface() {
    setTypeface(typeface, Typeface.BOLD)
}
