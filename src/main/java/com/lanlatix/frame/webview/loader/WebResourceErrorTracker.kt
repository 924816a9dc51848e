package com.lanlatix.frame.webview.loader

import com.lanlatix.frame.util.LinkTextHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Counts sub-resource load failures per domain; once a domain has failed ERROR_THRESHOLD times the
 * loader fetches that domain's resources through OkHttp.
 */
object WebResourceErrorTracker {
    private const val ERROR_THRESHOLD = 3

    class DomainError {
        @Volatile
        var count = 0

        val thresholdReached: Boolean
            get() = count >= ERROR_THRESHOLD
    }

    val domainErrors = ConcurrentHashMap<String, DomainError>()

    /**
     * The hosts whose failures are counted (the storage CDN hosts the app hands over as its host groups
     * change); until they are set every host counts.
     */
    @Volatile
    private var trackedHosts: Set<String> = emptySet()

    fun trackHosts(hosts: List<String>) {
        trackedHosts = hosts.toSet()
    }

    fun recordError(url: String, description: String?) {
        val domain = LinkTextHelper.getHost(url) ?: return
        if (trackedHosts.isNotEmpty() && domain !in trackedHosts) return
        domainErrors.getOrPut(domain) { DomainError() }.count++
    }
}
