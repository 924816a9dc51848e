// Stand-in for the SVGAPlayer SDK (com.github.yyued:SVGAPlayer-Android, not served by any registry):
// the play-state callback of SVGAImageView.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onStart()

    fun onPause()

    fun onFinished()

    fun onRepeat()

    fun onStep(frame: Int, percentage: Double)
}
