package app.ui.predraw

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import java.util.Queue

/**
 * Dispatch the enqueued Runnables while pre-draw
 * @param lifecycle lifecycle the dispatcher is bound to; pending posts are dropped when it is destroyed
 * @param steps the enqueued runnables
 */
@UiThread
class RunnableQueueDispatcher(
    val lifecycle: Lifecycle,
    val steps: Queue<Runnable>
) : DefaultLifecycleObserver {

    /**
     * Posts to the main looper, so queued runnables run on the UI thread after the current
     * pre-draw pass returns, not inside it.
     */
    val handler = Handler(Looper.getMainLooper())
    var predrawListener: PreDrawListener? = null

    init {
        // Registers at construction, so onDestroy can cancel posts without the caller adding the
        // observer.
        lifecycle.addObserver(this)
    }

    /**
     * Starts dispatching: one queued runnable is posted on each pre-draw pass of the activity's
     * decor view until the queue is empty.
     */
    fun setup(activity: FragmentActivity) {
        val listener = PreDrawListener(activity)
        predrawListener = listener
        activity.window.decorView.viewTreeObserver.addOnPreDrawListener(listener)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops every runnable already posted but not yet run, so none runs after the lifecycle is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        predrawListener?.removePreDrawListener()
        // Clears the weak reference after detaching, so later removePreDrawListener calls do
        // nothing.
        predrawListener?.activityRef = null
        lifecycle.toString()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Default PreDrawListener that posts one queued runnable per pre-draw pass.
     * @param activity the activity whose decor view it is attached to
     */
    inner class PreDrawListener(activity: FragmentActivity) : ViewTreeObserver.OnPreDrawListener {
        var activityRef: WeakReference<Activity>? = WeakReference(activity)

        /**
         * Takes at most one runnable per frame, spreading queued work across successive pre-draw
         * passes.
         */
        override fun onPreDraw(): Boolean {
            val runnable = steps.poll()
            // No runnable to be posted then cancel itself
            if (runnable == null) {
                removePreDrawListener()
            } else {
                handler.post(runnable)
            }
            // Always returns true, so the current draw is never cancelled whether or not a
            // runnable was posted.
            return true
        }

        fun removePreDrawListener() {
            // Any null along the chain (collected activity, no window) makes removal a no-op.
            activityRef?.get()?.window?.decorView?.viewTreeObserver?.let {
                // Be sure to use a ViewTreeObserver that is still alive. If it is not alive anymore,
                // then removeOnPreDrawListener() will fail.
                if (it.isAlive) {
                    it.removeOnPreDrawListener(this)
                }
            }
        }
    }
}
