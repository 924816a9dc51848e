/*
 * One list row: title, mutable nullable checked flag, and payload.
 */
package com.lanlatix.weparty.commonui.widget

data class CommonBottomListItem<T>(
    val title: String,
    var itemChecked: Boolean?,
    val data: T
)
