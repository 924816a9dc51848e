/*
 * Function-type class that forwards each view it receives to the wrapped onViewAdded callback.
 */
package com.lanlatix.weparty.room.micseat

import android.view.View

private class DecorDynamicLayersSafeAddViewLambda(private val onViewAdded: (View) -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        onViewAdded.invoke(view)
    }
}
