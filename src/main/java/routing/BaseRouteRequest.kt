/*
 * Base for route handlers: accept lets an injector fill in the instance, then handle processes the
 * request.
 */
package routing

import android.content.Intent
import app.route.RouterRequest
import com.lanlatix.frame.router.RouterInjector

/**
 * 路由请求处理基类
 */
abstract class BaseRouteRequest {
    lateinit var intent: Intent

    /**
     * With a null injector, nothing is injected.
     */
    open fun accept(injector: RouterInjector?) {
        injector?.inject(this)
    }

    abstract fun handle(request: RouterRequest)
}
