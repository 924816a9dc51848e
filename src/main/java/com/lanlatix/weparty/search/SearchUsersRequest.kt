/*
 * Holds the input for the search-users launcher: scene, tip text and add-button label.
 */
package com.lanlatix.weparty.search

data class SearchUsersRequest(
    val scene: Int = 0,
    var tip: String?,
    var addButtonDesc: String? = ""
)
