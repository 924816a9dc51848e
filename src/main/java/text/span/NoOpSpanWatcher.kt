package text.span

import android.text.SpanWatcher
import android.text.Spannable

/**
 * Added and removed events are final no-ops, so subclasses react only to span changes.
 */
open class NoOpSpanWatcher: SpanWatcher {

    final override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
        //nothing to do
    }

    final override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
        //nothing to do
    }

    /**
     * Left open because it is the one callback subclasses here override.
     */
    override fun onSpanChanged(text: Spannable, what: Any, oS: Int, oE: Int, nS: Int, nE: Int) {
        //nothing to do
    }
}
