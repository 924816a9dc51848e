/*
 * Immutable pair of double coordinates, x and y.
 */
package svga.cache

class DoublePoint(val x:Double ,val y:Double)
