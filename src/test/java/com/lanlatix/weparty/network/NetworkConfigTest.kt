package com.lanlatix.weparty.network

import android.os.Looper
import com.lanlatix.frame.network.ban.NetAntiBanManager
import com.lanlatix.weparty.account.login.LoginHost
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With the app pointed at the server stand-in, the anti-ban host list comes from it and the DNS
 * over HTTPS resolvers' bootstrap addresses are this machine's instead of the public resolvers'.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkConfigTest {

    @Test
    fun hostListAndDohBootstrapStayOnThisMachine() {
        val server = LoginHost.attach()
        val config = NetworkConfig()
        assertEquals(server.urls!!.hostList, config.uri)

        val antiBan = NetAntiBanManager(config)
        val loopback = InetAddress.getLoopbackAddress()
        assertEquals(mapOf(loopback.hostName to listOf(loopback.hostAddress)), antiBan.dohBootstrapIps)

        val fetchesBefore = server.state.hostListFetches
        antiBan.fetchConfig(true)
        val deadline = System.currentTimeMillis() + 20_000
        while (server.state.hostListFetches == fetchesBefore && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(fetchesBefore + 1, server.state.hostListFetches)
    }
}
