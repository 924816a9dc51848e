package app.rocket.panel

import app.panel.PanelListener
import app.route.RouterRequest

/**
 * Panel that reports events to a PanelListener set through setRocketListener.
 */
interface RocketPanel {

    fun setRocketListener(listener: PanelListener)

    interface RocketPanelCallback {

        fun bindView(request: RouterRequest)

        fun release()

        fun getContent(): RouterRequest
    }
}
