/*
 * Adapts a Kotlin lambda to Runnable and calls it on each run.
 */
package com.opensource.svgaplayer.disk

class FunctionRunnable(val function: () -> Unit) : Runnable {
    override fun run() = function()
}
