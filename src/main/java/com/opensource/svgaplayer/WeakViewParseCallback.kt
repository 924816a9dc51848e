/*
 * Holds the view weakly, so a pending parse does not keep it alive; on success, posts work built
 * from the entity and view to that view's thread, and drops errors.
 */
package com.opensource.svgaplayer

import java.lang.ref.WeakReference

class WeakViewParseCallback(@JvmField val viewRef: WeakReference<SVGAImageView>) : SVGAParser.ParseCompletion {
    override fun onComplete(svgaEntity: SVGAVideoEntity) {
        viewRef.get()?.let { view ->
            view.post(com.google.firebase.concurrent.s5SSsSSSS5_2(1, svgaEntity, view))
        }
    }

    override fun onError(e: Throwable) {
        // Parse errors are ignored here.
    }

}
