/*
 * Holds gradient colors paired by index with their stop positions.
 */
package app.gradient

data class ProgressColor(val colors: List<Int>, val positions: List<Float>)
