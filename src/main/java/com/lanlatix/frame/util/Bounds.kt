/*
 * Immutable holder for four integer edges: left, top, right and bottom.
 */
package com.lanlatix.frame.util

class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int)
