/*
 * Starts the Activity registered for the request path by putting that class into the request's
 * intent. It returns quietly when the context is null or the path has no class.
 */
package com.lanlatix.frame.router.handler

import android.app.Activity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterInjector
import app.route.RouterRequest
import routing.BaseRouteRequest

class ActivityHandler : BaseRouteRequest() {
    override fun accept(injector: RouterInjector?) {}

    override fun handle(request: RouterRequest) {
        val context = request.context ?: return
        val path = request.path

        val config = Router.config
        val clazz = Router.findClass(path) ?: return

        val intent = request.intent
        val requestCode = intent.getIntExtra("com.lanlatix.frame.router.request_code", -1)
        intent.setClass(context, clazz)

        // With no request-code extra (-1), startActivity is used. Otherwise startActivityForResult
        // runs only when the context is an Activity, and nothing starts for other contexts.
        if (requestCode == -1) {
            context.startActivity(intent)
        } else if (context is Activity) {
            context.startActivityForResult(intent, requestCode)
        }
    }
}
