/*
 * Callbacks for image set, load failure and controller release.
 */
package com.opensource.svgaplayer.control

import image.SvgaImageInfo

/*
 * Controller回调
 */
interface SvgaControllerListener {
    fun onImageSet(info: SvgaImageInfo?)
    fun onFailure(id: String?)
    fun onRelease()
}
