/*
 * Keeps a selection edge from resting inside a span of the given class. When the end or the start
 * moves to a new offset, the first such span there is found, and the edge is snapped to whichever
 * of its boundaries is nearer; a tie goes to the span's end. The other edge is then adjusted so
 * the range stays forward. lastEnd and lastStart hold the last offsets handled, so a repeated
 * notification at the same offset is skipped.
 */
package text.span

import android.text.Selection
import android.text.Spannable
import kotlin.math.abs
import kotlin.reflect.KClass

class SpanSelectionGuard<T: Any>(private val spanClass: KClass<T>): NoOpSpanWatcher() {

    private var lastEnd = 0
    private var lastStart = 0

    // snaps a moved selection edge to the nearer boundary of the span under it
    override fun onSpanChanged(text: Spannable, what: Any, oS: Int, oE: Int, nS: Int, nE: Int) {
        when {
            what === Selection.SELECTION_END && lastEnd != nS -> {
                lastEnd = nS
                val curSpans = text.getSpans(nS, nE, spanClass.java)
                val tar = curSpans.firstOrNull()

                if (tar != null) {
                    var eS = text.getSpanStart(tar)
                    val eE = text.getSpanEnd(tar)

                    // With the span at 4 to 10, an end moved to 8 snaps to 10 because 2 ≤ 4, while
                    // one moved to 6 snaps to 4 because 4 > 2.
                    if (abs(lastEnd - eE) <= abs(lastEnd - eS)) {
                        eS = eE
                    }

                    // The start is pulled down to the snapped end so the range never turns
                    // backwards; a start inside the same span snaps with it.
                    val cS = Selection.getSelectionStart(text).let {
                        if (it > eS || (it > text.getSpanStart(tar) && it < eE)) eS else it
                    }

                    val len = text.length
                    // The selection is set only when the range is forward and both offsets lie
                    // within the text, so a span offset of -1 from a detached span never reaches
                    // setSelection.
                    if (eS >= cS && cS <=  len && eS <= len && cS >= 0 && eS >= 0) {
                        Selection.setSelection(text, cS, eS)
                    }
                }
            }
            what === Selection.SELECTION_START && lastStart != nS -> {
                lastStart = nS
                val curSpans = text.getSpans(nS, nE, spanClass.java)
                val tar = curSpans.firstOrNull()

                if (tar != null) {
                    var eS = text.getSpanStart(tar)
                    val eE = text.getSpanEnd(tar)

                    if (abs(lastStart - eE) <= abs(lastStart - eS)) {
                        eS = eE
                    }

                    val cE = Selection.getSelectionEnd(text).let {
                        if (it > eS) eS else it
                    }
                    val len = text.length

                    if (eS <= len && cE <=  len && cE >= eS && eS >= 0 && cE >= 0) {
                        Selection.setSelection(text, eS, cE)
                    }
                }

            }
        }
    }
}
