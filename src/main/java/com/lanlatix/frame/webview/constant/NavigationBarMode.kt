/*
 * Navigation bar appearance with integer codes: DARK is 0, LIGHT is 1.
 */
package com.lanlatix.frame.webview.constant

enum class NavigationBarMode(val mode: Int) {
    DARK(0),
    LIGHT(1);

    companion object
}
