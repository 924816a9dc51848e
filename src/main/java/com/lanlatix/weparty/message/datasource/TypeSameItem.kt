package com.lanlatix.weparty.message.datasource

import app.diff.DiffItem

class TypeSameItem : DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        // Matches any other TypeSameItem, so comparing two
        // TypeSameItem instances gives true.
        if (newItem is TypeSameItem) {
            return true
        }
        return false
    }

}
