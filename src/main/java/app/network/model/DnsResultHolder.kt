/*
 * Carries one address-lookup outcome between threads; the single-count latch opens once counted
 * down.
 */
package app.network.model

import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class DnsResultHolder {
    val latch = CountDownLatch(1)
    val result = AtomicReference<Result<List<InetAddress>>>()
}
