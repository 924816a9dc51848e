/*
 * Title row for diffing: any two CoupleTitleData count as the same row, and content differs when
 * title or rulesUrl differs.
 */
package com.lanlatix.weparty.couple.data

data class CoupleTitleData(val title: String, val rulesUrl: String?) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleTitleData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if(newItem !is CoupleTitleData) return false
        return title == newItem.title && rulesUrl == newItem.rulesUrl
    }
}
