/*
 * Converts a shape string into a typed shape.
 */
package com.lanlatix.weparty.module.profile.decorate.data

enum class EffectExtraShape(val shape: String) {
    CIRCLE("circle"),
    SQUARE("square"),
    UNKNOWN("unknown");

    companion object {
        fun fromShape(shape: String?): EffectExtraShape {
            // Matching is exact and case-sensitive; null or unmatched strings fall back to
            // UNKNOWN.
            return entries.firstOrNull { it.shape == shape } ?: UNKNOWN
        }
    }
}
