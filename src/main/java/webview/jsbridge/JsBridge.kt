/*
 * Contract for a page bridge: it pushes native messages to the page, names the JavaScript
 * interface and registers method handlers.
 */
package webview.jsbridge

import app.telemetry.ActionHandler
import jsbridge.NativeMessage

interface JsBridge {

    fun <T> notifyNativeMessage(message: NativeMessage<T>)

    fun getInterfaceName(): String

    fun <T, R> registerMethod(method: ActionHandler<T, R>)
}
