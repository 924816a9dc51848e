/*
 * Loads each replacement image for an SVGA animation on a background executor, then hands the
 * bitmap to the dynamic entity on the UI executor under its map key.
 */
package com.lanlatix.frame.effect.view.helper

import app.effect.dynamic.DynamicAnimImage
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.control.SVGAManager

internal class SetFileBitmapLambda(
    private val dynamicEntity: SVGADynamicEntity,
): (Map<String, DynamicAnimImage>?) -> Unit {

    override fun invoke(map: Map<String, DynamicAnimImage>?) {
        if (map.isNullOrEmpty()) return
        for ((type, image) in map) {
            SVGAManager.svgaExecutors.backgroundExecutor.value.execute {
                // A null bitmap from the supplier skips that key silently, so nothing is set and
                // no error is reported.
                val bitmap = image.bitmapSupplier.invoke() ?: return@execute
                SVGAManager.svgaExecutors.uiExecutor.execute {
                    dynamicEntity.setDynamicImage(bitmap, type)
                }
            }
        }
    }
}
