/*
 * Callback that reports a render with its key, width, height and x, y position.
 */
package com.opensource.svgaplayer

interface RenderCallback {
    fun onRender(key:String, width:Int, height:Int, x:Int, y:Int)
}
