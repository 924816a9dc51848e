package com.lanlatix.frame.effect.view

/**
 * Plays the effect at [url] (an svga/vap/mp4 address, downloaded first) in this view, with the
 * view's current config.
 */
fun WeAnimView.load(url: String?) {
    setUrl(url)
}

/** The same for callers that hand the view over: AnimViewLoader.load(view, url). */
object AnimViewLoader {
    fun load(view: WeAnimView, url: String?) = view.load(url)
}
