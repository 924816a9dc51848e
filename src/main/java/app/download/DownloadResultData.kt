/*
 * Holds one download's measured result: source, size, time taken, protocol, TLS details and an
 * optional message.
 */
package app.download

data class DownloadResultData(
    val url: String,
    val host: String,
    val size: Long,
    var duration: Long,
    val protocol: String,
    val tlsVersion: String?,
    val awsXAmzCfId: String?,
    var msg: String? = null
) {
    /**
     * Takes size first, sets duration to 0 and msg to null.
     */
    constructor(
        size: Long,
        host: String,
        url: String,
        protocol: String,
        tlsVersion: String?,
        awsXAmzCfId: String?
    ) : this(url, host, size, 0, protocol, tlsVersion, awsXAmzCfId, null)
}
