package app.util.progression

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val finalElement: Int = last.toInt()
    /**
     * Emptiness is decided once here; a negative step walks downwards.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * Iteration ends only when next equals last exactly, so last must be reachable from first in
     * whole steps.
     */
    private var next: Int = if (hasNext) first.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // The final element is returned once; a second call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
