/*
 * Callbacks for picking an existing theme row or adding a new one.
 */
package com.lanlatix.weparty.message.theme

import com.lanlatix.weparty.message.datasource.ThemeInfo as ThemeInfo2

interface ThemeClickListener {
    fun onThemeClick(item: ThemeInfo2)
    fun onAddThemeClick()
}
