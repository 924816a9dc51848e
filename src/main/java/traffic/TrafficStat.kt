package traffic

/**
 * What one network fetch cost, as the traffic statistics report it: bytes received, time taken
 * in ms, the request path and host, the HTTP protocol, the TLS version and the CDN request id
 * (X-Amz-Cf-Id).
 */
data class TrafficStat(
    val amount: Int,
    val duration: Long,
    val uri: String?,
    val host: String?,
    val protocol: String?,
    val newVersion: String?,
    val xAmzCfId: String?
)
