/*
 * Aligns a value onto a step grid without crossing a limit; positiveMod keeps remainders
 * non-negative so negative numbers align correctly.
 */
package util.math

object StepMath {

    fun alignToStep(value: Int, limit: Int, step: Int): Int {
        return when {
            step > 0 -> {
                if (value < limit) {
                    // Gives the largest number at most limit that is congruent to value modulo
                    // step: value 3, limit 10, step 4 gives 10 - 3 = 7.
                    limit - positiveMod(positiveMod(limit, step) - positiveMod(value, step), step)
                } else {
                    limit
                }
            }
            step < 0 -> {
                if (value > limit) {
                    limit + positiveMod(positiveMod(value, -step) - positiveMod(limit, -step), -step)
                } else {
                    limit
                }
            }
            else -> {
                throw IllegalArgumentException("Step is zero.")
            }
        }
    }

    // Remainder shifted into [0, divisor) when it comes out negative.
    private fun positiveMod(a: Int, b: Int): Int {
        val r = a % b
        return if (r < 0) r + b else r
    }

}
