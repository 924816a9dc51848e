/*
 * Base holder that keeps its View only weakly. view returns null once the View has been collected.
 */
package com.lanlatix.weparty.gift.adapter

import android.view.View
import java.lang.ref.WeakReference

abstract class WeakViewHolder(val viewRef: WeakReference<View>) {
    val view: View? get() = viewRef.get()
}
