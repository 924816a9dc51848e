// Stand-in for the SVGAPlayer SDK (com.github.yyued:SVGAPlayer-Android, not served by any registry):
// the stand-in plays no sound, it only keeps the volume on the entity.
package com.opensource.svgaplayer

object SVGASoundManager {

    fun setVolume(volume: Float, entity: SVGAVideoEntity? = null) {
        entity?.volume = volume
    }
}
