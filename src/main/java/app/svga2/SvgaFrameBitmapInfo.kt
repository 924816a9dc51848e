/*
 * Holds one frame's key with its bitmap width and height.
 */
package app.svga2

data class SvgaFrameBitmapInfo(val key: String, val width: Int, val height: Int)
