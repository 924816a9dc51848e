/*
 * Gives each View one coroutine scope, cached in its tags under viewScopeKeyId and running on the
 * main-immediate dispatcher with a SupervisorJob. The first call creates and stores the scope and
 * registers an attach-state listener. On the next detach from a window, the listener removes
 * itself, clears the tag and cancels the scope, so a later call builds a fresh one.
 */
package app.coroutine

import android.util.Log
import android.view.View
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.R
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope

@JvmField
val viewScopeKeyId = R.id.view_scope

fun View.getViewScope(): CoroutineScope {
    val viewScope = getTag(viewScopeKeyId)
    if (viewScope != null) {
        if (viewScope is CoroutineScope) {
            return viewScope
        } else {
            // A tag of any other type is only logged and is then overwritten by the new scope
            // below.
            Log.e("ViewScope", "check why the value of KEY_VIEW_SCOPE is ${viewScope::class.java.name}")
        }
    }

    // SupervisorJob keeps one failing child from cancelling its sibling jobs in the same scope.
    val context = Dispatcher.mainImmediate() + SupervisorJob()
    val scope = CloseableScope(context)
    setTag(viewScopeKeyId, scope)
    if (!isAttachedToWindow) {
        Log.w("ViewScope", "Creating a CoroutineScope before ${this::class.java.name} attaches to a window. Coroutine jobs won't be canceled if the view has never been attached to a window.")
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            // Clearing the tag before closing means the next getViewScope call creates a new scope
            // instead of returning a cancelled one.
            setTag(viewScopeKeyId, null)
            scope.close()
        }
    })
    return scope
}
