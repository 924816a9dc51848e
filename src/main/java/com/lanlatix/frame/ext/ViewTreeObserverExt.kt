package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

/**
 * Adds the listener only while this observer is alive (a dead observer throws on any call).
 */
fun ViewTreeObserver.safeAddOnGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    if (isAlive) addOnGlobalLayoutListener(listener)
}

/**
 * Removes the listener only while this observer is alive.
 */
fun ViewTreeObserver.safeRemoveOnGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    if (isAlive) removeOnGlobalLayoutListener(listener)
}
