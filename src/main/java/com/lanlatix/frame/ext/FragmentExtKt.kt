/*
 * Guards for touching a fragment's view: isFragmentReady checks attachment, view and context.
 * isViewBindingValid also requires a live view lifecycle.
 */
package com.lanlatix.frame.ext

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

fun Fragment.isViewBindingValid(): Boolean {
    if (!isFragmentReady()) return false
    return try {
        // Passes every state except DESTROYED; viewLifecycleOwner throws when the fragment has no
        // view, hence the catch.
        viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
    } catch (e: Exception) {
        Log.e("Fragment", "isViewBindingValid return false, for ${e.message}")
        false
    }
}

fun Fragment.isFragmentReady(): Boolean {
    return isAdded && view != null && !isDetached && context != null
}
