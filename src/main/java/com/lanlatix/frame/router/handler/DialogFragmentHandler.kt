/*
 * Shows the DialogFragment registered for the request path on the request's FragmentManager, with
 * the intent extras as its arguments.
 */
package com.lanlatix.frame.router.handler

import android.util.Log
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterInjector
import app.route.RouterRequest
import routing.BaseRouteRequest

class DialogFragmentHandler : BaseRouteRequest() {

    override fun accept(injector: RouterInjector?) {}

    override fun handle(request: RouterRequest) {
        val config = Router.config
        val clazz = Router.findClass(request.path) ?: return
        // Needs a public no-argument constructor; a failed build, or a class that is not a
        // DialogFragment, is logged and stops the request.
        val dialog = try {
            clazz.getConstructor().newInstance() as DialogFragment
        } catch (error: Exception) {
            Log.e("DialogFragmentHandler", "DialogFragment create is Fail. $clazz")
            null
        } ?: return

        val fragmentManager = request.fragmentManager
        if (fragmentManager == null) {
            Log.e("DialogFragmentHandler", "FragmentManager is Null,Cannot show $dialog")
            return
        }

        val intent = request.intent
        dialog.arguments = intent.extras
        // The simple class name serves as the fragment tag.
        dialog.show(fragmentManager, dialog::class.simpleName)
    }
}
