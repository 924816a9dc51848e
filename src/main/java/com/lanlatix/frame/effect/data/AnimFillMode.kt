/*
 * Enumerates three animation fill modes; the shown code attaches no behavior to them.
 */
package com.lanlatix.frame.effect.data

enum class AnimFillMode {
    Forward,
    Backward,
    Clear
}
