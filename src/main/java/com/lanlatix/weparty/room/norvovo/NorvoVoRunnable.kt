/*
 * Runnable that, when run, calls onImmediateLoad on its owning NorvoVoComp.
 */
package com.lanlatix.weparty.room.norvovo

class NorvoVoRunnable(private val owner: NorvoVoComp) : Runnable {

    override fun run() {
        owner.onImmediateLoad()
    }
}
