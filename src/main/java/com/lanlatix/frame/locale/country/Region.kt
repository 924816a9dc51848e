/*
 * Enumerates regions, each holding a string equal to its own name.
 */
package com.lanlatix.frame.locale.country

/**
 * 不同区域。
 */
enum class Region(
    val region: String,
) {
    EG("EG"),
    IN("IN"),
    TR("TR"),
    TH("TH"),
    RU("RU"),
    RU2("RU2"),
    CN("CN"),
    CNA("CNA");

    companion object
}
