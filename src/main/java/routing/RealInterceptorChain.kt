/*
 * Walks a route request through the interceptors in array order, then the final handler, sharing
 * one IntRef counter.
 */
package routing

import app.rocket.panel.RocketPanel
import app.route.RouterRequest
import kotlin.jvm.internal.Ref

/**
 * 路由拦截器链
 */
class RealInterceptorChain(
    val request: RouterRequest,
    private val handler: BaseRouteRequest,
    private val interceptors: Array<out RocketPanel>,
    private val index: Ref.IntRef
) : RocketPanel.RocketPanelCallback {

    override fun getContent(): RouterRequest = request

    /**
     * With two interceptors and a counter starting at 0, calls use indices 0 and 1, the third call
     * reaches the handler, and the counter ends at 3.
     */
    override fun bindView(request: RouterRequest) {
        // 索引在每次调用时都会前移，包括交给最终处理者的那一次
        val current = index.element++
        if (current < interceptors.size) {
            interceptors[current].intercept(this)
        } else {
            handler.handle(this.request)
        }
    }

    override fun release() {
    }
}
