/*
 * Holds a single shared zero Dimension for reuse.
 */
package util.math

import measure.Dimension

object Defaults {
    val zero = Dimension(0)

}
