/*
 * Enum of hosted pages: title resource, router path, title-bar visibility.
 */
package com.lanlatix.weparty

enum class PageContainer(
    val titleResId: Int,
    val path: String,
    val hasTitleBar: Boolean = true
) {
    PartyHome(0, "/party/party_home", false),
}
