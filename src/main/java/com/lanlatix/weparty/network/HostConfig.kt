/*
 * Fixed lists of host names grouped by role: API, back, storage, CDN and web hosts, plus bare
 * domains.
 */
package com.lanlatix.weparty.network

object HostConfig {
    val apiHosts = listOf(
        "api-cf.site-cloud.example",
    )

    /**
     * Evaluated on each read and always returns the first API host, so the order of apiHosts
     * decides which host is primary.
     */
    val apiHost get() = apiHosts[0]

    val backHosts = listOf(
        "api-back.site-website.example",
    )

    val storageHosts = listOf(
        "user-bucket.storage-eu.example",
        "system-bucket.storage-eu.example",
        "bucket.storage-ap.example",
    )

    val cdnHosts = listOf(
        "user-cf.resource-chat.example",
        "user.site-media.example",
        "user-dist.cdn.example",
        "oss-ecs-user.site-cloud.example",
        "resource-cf.resource-chat.example",
        "resource.site-media.example",
        "resource-dist.cdn.example",
        "oss-ecs-system.site-cloud.example",
        "cf.site-media.example",
        "cdn.site-love.example",
        "static-dist.cdn.example"
    )

    /**
     * These are domains without a subdomain, unlike the full host names in the other lists.
     */
    val wenextDomains = listOf(
        "site-love.example",
        "site-icu.example",
        "site-chat.example",
        "site-technology.example",
        "site-media.example",
        "site-cloud.example"
    )

    /**
     * Web hosts are kept apart from apiHosts, so the API host getter never returns one of them.
     */
    val webHosts = listOf(
        "web.site-cloud.example"
    )
}
