/*
 * Resolves a route path to a handler, gives it a shared Intent and an optional binder, then runs
 * any interceptors from a generated "_IInterceptor" provider before the handler handles the
 * request. Router caches handlers and providers after they are first created.
 */
package app.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterInitProvider
import com.lanlatix.frame.router.handler.ActivityHandler
import com.lanlatix.frame.router.handler.DialogFragmentHandler
import kotlin.jvm.internal.Ref
import routing.BaseRouteRequest
import routing.RealInterceptorChain

class RouterRequest(var context: Context?, val path: String, val fragmentManager: FragmentManager?) {

    val mIntent = Intent()
    /**
     * This is the same Intent object as mIntent, so extras added through either name reach the
     * handler.
     */
    @JvmField
    val intent: Intent = mIntent

    fun addBundleExtras(bundle: Bundle) {
        mIntent.putExtras(bundle)
    }

    fun addIntentExtras(intent: Intent) {
        mIntent.putExtras(intent)
    }

    constructor() : this(null, "", null)

    fun route() {
        // A cached handler is reused. Otherwise the path's class is instantiated to pick a
        // handler: a BaseRouteRequest is used itself, an Activity gets an ActivityHandler and a
        // DialogFragment gets a DialogFragmentHandler. Any other type leaves routing doing
        // nothing.
        val handler = Router.handlerCache.get(path) ?: Router.findClassEntry(path)?.let { entry ->
            when (val obj = Router.newInstance(entry.second)) {
                is BaseRouteRequest -> obj
                is Activity -> ActivityHandler()
                is DialogFragment -> DialogFragmentHandler()
                else -> null
            }?.apply {
                Router.handlerCache.put(entry.first, this)
            }
        }

        handler?.apply {
            this.intent = mIntent

            // path->class
            val clazz = Router.findClass(path)
            val binder = clazz?.let { Router.getBinder(it.name) }
            accept(binder)

            val interfaceImpl = Router.findClass(path)?.name?.let { handlerRouterInterfaceIfNeed(it) }
            val routerInits = interfaceImpl?.getRouterInits().orEmpty()
            // The index is shared with the chain so later calls continue with the next interceptor
            val index = Ref.IntRef()
            val chain = RealInterceptorChain(this@RouterRequest, this, routerInits, index)
            // Post-increment reads 0 and leaves the shared index at 1. With two interceptors, the
            // first runs here and the chain continues with the second.
            val current = index.element++
            if (current < routerInits.size) {
                routerInits[current].intercept(chain)
            } else {
                // The handler runs directly when there are no interceptors or no provider was
                // found.
                handle(this@RouterRequest)
            }
        }
    }

    private fun handlerRouterInterfaceIfNeed(className: String): RouterInitProvider? {
        if (className.isEmpty()) {
            return null
        }
        // Only providers that are found are cached, so a missing provider class is looked up again
        // on every route.
        return Router.managerCache.get(className) ?: try {
            val interPath = className + "_IInterceptor"
            val managerClass = Class.forName(interPath)
            (Router.newInstance(managerClass) as RouterInitProvider?)?.apply {
                Router.managerCache.put(className, this)
            }
        } catch (e: Exception) {
            // A missing or failing provider class is logged and yields null, so routing continues
            // without interceptors.
            Log.e("tag_router", "getInterceptorByClassName, e:$e")
            null
        }
    }
}
