package com.lanlatix.weparty.message.datasource

import app.diff.DiffItem
import theme.ThemeDiffCallback

class TypeSameItem : DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        // Matches any ThemeDiffCallback rather than another TypeSameItem, so comparing two
        // TypeSameItem instances gives false.
        if (newItem is ThemeDiffCallback) {
            return true
        }
        return false
    }

}
