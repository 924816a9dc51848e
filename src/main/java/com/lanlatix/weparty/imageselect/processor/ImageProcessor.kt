/*
 * Base for one step that takes an image path and returns another.
 */
package com.lanlatix.weparty.imageselect.processor

abstract class ImageProcessor {

   abstract suspend fun process(path: String): String

}
