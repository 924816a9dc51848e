/*
 * Exposes the app-wide OSS and socket services, read again from App.instance on every access
 * rather than stored.
 */
package app.provider

import com.lanlatix.frame.network.SocketClient
import com.lanlatix.frame.oss.IOssService
import com.lanlatix.weparty.App

class AppServiceProvider {
    /**
     * 获取OSS服务
     */
    inline val ossService: IOssService
        get() = App.instance.ossService

    /**
     * 获取网络连接服务
     */
    inline val networkService: SocketClient
        get() = App.instance.networkService

}
