package app.util.progression

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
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

    override fun nextInt(): Int {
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
