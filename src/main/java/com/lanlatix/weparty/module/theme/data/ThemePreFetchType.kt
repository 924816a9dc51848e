/*
 * Names the scope of a theme prefetch: the first page only, or all.
 */
package com.lanlatix.weparty.module.theme.data

enum class ThemePreFetchType {
    FIRST_PAGE, ALL
}
