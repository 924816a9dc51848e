/*
 * Exposes the handler, the item and an optional drawable provider of a host.
 */
package room.operate.host

import app.drawable.provider.DrawableProvider
import hostmodel.HostHandler
import hostmodel.HostItem

interface OperateHost {

    fun getHandler(): HostHandler?

    fun getItem(): HostItem

    fun getContent(): DrawableProvider?
}
