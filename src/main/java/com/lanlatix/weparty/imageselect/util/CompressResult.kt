/*
 * Holds a file path together with a pixel width and height, compared by value.
 */
package com.lanlatix.weparty.imageselect.util

data class CompressResult(val path: String, val width: Int, val height: Int)
