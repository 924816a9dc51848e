/*
 * Immutable holder for two Long values, read through first and second.
 */
package com.opensource.svgaplayer.control

internal class LongPair(val first: Long, val second: Long)
