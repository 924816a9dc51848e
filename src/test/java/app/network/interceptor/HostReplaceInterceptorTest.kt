package app.network.interceptor

import android.app.Application
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.host.HostProvider
import com.lanlatix.frame.network.hostgroup.HostGroupProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostReplaceInterceptorTest {

    /** A host group whose current host is [to], for every host. */
    private class SwitchedHost(private val to: String) : HostProvider, HostGroupProvider {
        override val hostKey = "api"
        override fun replaceHost(oldHost: String) = to
        override fun markHostError(host: String, error: HostError) {}
        override fun clear() {}
        override fun updateHostGroup(group: HostGroup) {}
        override fun resetErrorCount(host: String) {}
        override fun getHostManager(originalHost: String): HostProvider = this
        override fun getDefaultHostManager(): HostProvider = this
        override fun getHostsOfGroup(host: String): ArrayList<String>? = null
        override fun getReplaceHost(host: String) = to
    }

    @Test
    fun `the switched host replaces only the url's host, not the same text in its query`() {
        val server = MockWebServer()
        server.enqueue(MockResponse())
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            val client = OkHttpClient.Builder().addInterceptor(HostReplaceInterceptor(SwitchedHost("127.0.0.1"))).build()
            val url = "http://localhost:${server.port}/api/share?back=localhost"
            client.newCall(Request.Builder().url(url).build()).execute().close()
            assertEquals("/api/share?back=localhost", server.takeRequest().path)
        } finally {
            server.shutdown()
        }
    }
}
