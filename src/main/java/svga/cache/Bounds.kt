/*
 * Mutable rectangle edges, all zero at first, with visibility defaulting to false.
 */
package svga.cache

class Bounds {
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom= 0f
    var visible = false

}
