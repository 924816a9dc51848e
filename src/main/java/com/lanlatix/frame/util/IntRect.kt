/*
 * Immutable holder for a rectangle's four integer edge coordinates.
 */
package com.lanlatix.frame.util

class IntRect(val left: Int, val top: Int, val right: Int, val bottom: Int)
