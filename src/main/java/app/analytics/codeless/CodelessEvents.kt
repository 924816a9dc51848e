/*
 * Wraps a view's touch handling so that a lifted finger logs a codeless event for the bound
 * mapping. The touch is then forwarded to whatever listener the host view already had. Both views
 * are held weakly, so this listener keeps neither of them alive.
 */
package app.analytics.codeless

import android.view.MotionEvent
import android.view.View
import com.facebook.appevents.codeless.internal.EventBinding
import viewutil.DialogClickListener
import java.lang.ref.WeakReference

object CodelessEvents {
    @JvmField
    val DEFAULT_INDEX = 0

    class CodelessTouchListener(@JvmField val mapping: EventBinding, rootView: View, hostView: View) : View.OnTouchListener {
        @JvmField
        val originalListener: View.OnTouchListener?
        @JvmField
        val hostView: WeakReference<View>
        @JvmField
        val rootView: WeakReference<View>
        @JvmField
        val enabled = true
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val rootViewReference = rootView.get()
            val hostViewReference = hostView.get()
            // 1 is MotionEvent.ACTION_UP
            if (rootViewReference != null && hostViewReference != null && motionEvent.action == 1) {
                // Logging is skipped once either view has been garbage collected.
                ViewBinding.logEvent(mapping, rootViewReference, hostViewReference)
            }
            // Returns false when there was no earlier listener, which leaves the touch unconsumed.
            return originalListener != null && originalListener.onTouch(view, motionEvent)
        }

        init {
            this.hostView = WeakReference(hostView)
            this.rootView = WeakReference(rootView)
            // Read once here, so a listener set on the host view later is not forwarded to.
            originalListener = DialogClickListener.getExistingTouchListener(hostView)
        }
    }
}
