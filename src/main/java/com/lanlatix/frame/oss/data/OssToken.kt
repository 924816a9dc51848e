package com.lanlatix.frame.oss.data

/**
 * Temporary upload credentials from the server's federation token: key pair, session token and
 * when they expire (expiredTimeSeconds, epoch seconds; expiration as the server wrote it).
 */
class OssToken(
    val expiredTimeSeconds: Long,
    val secretId: String,
    val secretKey: String,
    val token: String,
    val expiration: String
)
