package app.util.progression

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Long`.
 * @property step the number by which the value is incremented on each step.
 */
class LongProgressionIterator(first: Long, last: Long, private val step: Long) : LongIterator() {
    private val finalElement = last
    /**
     * Emptiness is decided once here; a negative step walks downwards.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * Iteration ends only on an exact match with last, so last must be aligned to first plus a
     * multiple of step.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Returning the final element clears hasNext; calling again throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
