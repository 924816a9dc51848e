/*
 * Two states for a skin list: no items, or a network failure.
 */
package com.lanlatix.weparty.skin

enum class SkinListErrorEmptyType {
    Empty,
    NetError
}
