/*
 * Creates one ThemeManager lazily and returns that same instance to every caller of
 * getThemeManager.
 */
package com.lanlatix.weparty.theme.manager

private val themeManager = lazy { ThemeManager() }

fun getThemeManager() : ThemeManagerApi = themeManager.value
