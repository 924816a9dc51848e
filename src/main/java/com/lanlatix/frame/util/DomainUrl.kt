package com.lanlatix.frame.util

/**
 * This host or url as a bare domain for building other urls on it: no scheme, no trailing slash
 * ("https://a.example/" gives "a.example").
 */
fun String.formatDomainUrl(): String = substringAfter("://").trimEnd('/')
