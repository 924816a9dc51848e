/*
 * Enumerates supported country codes, each holding its own name as string.
 */
package com.lanlatix.frame.locale.country

/**
 * 国家码。
 */
enum class CountryCode(
    val code: String,
) {
    SY("SY"),
    PK("PK"),
    BD("BD")
}
