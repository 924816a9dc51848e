/*
 * Process-wide mutable capture settings held in a companion object, all starting at zero or false.
 */
package com.lanlatix.frame.util

class ShotDefaults {
    companion object {
        var defaultScale = 0f
        var isEnabled = false
        var defaultQuality = 0
        var defaultDelay = 0.0f
        var defaultRatio = 0f
        var defaultMinWidth = 0
        var defaultMaxWidth = 0
    }
}
