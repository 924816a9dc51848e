/*
 * Immutable pair of float coordinates, x and y.
 */
package svga.cache

class FloatPoint(val x:Float, val y:Float)
