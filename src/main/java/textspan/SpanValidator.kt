/*
 * Lets a span report whether the text it covers no longer matches it.
 */
package textspan

import android.text.Spannable

interface SpanValidator {

    fun isStale(spannable: Spannable): Boolean
}
