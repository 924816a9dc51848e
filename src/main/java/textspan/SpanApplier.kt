/*
 * Declares how a span attaches itself and its styling to a range of a spannable.
 */
package textspan

import android.text.Spannable

/**
 * 将DataBindingSpan应用到spannable中
 */
interface SpanApplier {

    fun apply(spannable: Spannable, start: Int, end: Int)
}
