/*
 * Contract for adding and removing listeners of type L and clearing.
 */
package com.lanlatix.frame.frame

interface FrameListenerRegistry<L : FrameState> {

    fun addListener(l: L)
    fun removeListener(l: L)

    fun clear()
}
