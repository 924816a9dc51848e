/*
 * Span watcher that reacts when a SpanValidator span reports itself stale. It takes the first span
 * of the given class over that span's range and, if the predicate accepts it, deletes the range's
 * text. Text that is not Editable is left unchanged.
 */
package text.span

import textspan.SpanValidator
import android.text.Editable
import android.text.Spannable
import kotlin.reflect.KClass

class SpanRemover<T: Any>(private val spanClass: KClass<T>, private val removePredicate: T.() -> Boolean): NoOpSpanWatcher() {

    override fun onSpanChanged(text: Spannable, what: Any, oS: Int, oE: Int, nS: Int, nE: Int) {
        if (what is SpanValidator && what.isStale(text)) {
            val start = text.getSpanStart(what)
            val end = text.getSpanEnd(what)
            val realRealSpan = text.getSpans(start, end, spanClass.java).firstOrNull()

            if (realRealSpan != null && removePredicate(realRealSpan)) {
                (text as? Editable)?.delete(start, end)
            }
        }
    }

}
