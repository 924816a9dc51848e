package com.lanlatix.weparty.effect

/**
 * Licence settings for the Tencent media SDKs: whether their logging is on, the licence urls
 * (first one preferred, the rest as fallbacks) and the licence key.
 */
data class VideoLicenseConfig(
    val enabled: Boolean,
    val licenseUrls: List<String>?,
    val licenseToken: String?
)
