/*
 * ThemeInfo is a diff item identified by themePath alone; used plays no part in deciding whether
 * two items are the same.
 */
package com.lanlatix.weparty.message.datasource

import app.diff.DiffItem

data class ThemeInfo(val themePath : String, val used : Boolean) : DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is ThemeInfo) {
            if (themePath == newItem.themePath) {
                return true
            }
        }
        return false
    }

}
