/*
 * Two constants that tell an empty list apart from a network failure.
 */
package com.lanlatix.weparty.backpack.data

enum class BackpackListErrorEmptyType {
    Empty,
    NetError,
}
