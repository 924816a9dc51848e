/*
 * Contract for a rocket panel that takes a PanelListener and an interceptor chain; its nested
 * callback binds, releases and exposes a RouterRequest.
 */
package app.rocket.panel

import app.panel.PanelListener
import app.route.RouterRequest
import routing.RealInterceptorChain

interface RocketPanel {

    fun setRocketListener(listener: PanelListener)

    fun intercept(chain: RealInterceptorChain)

    interface RocketPanelCallback {

        fun bindView(request: RouterRequest)

        fun release()

        fun getContent(): RouterRequest
    }
}
