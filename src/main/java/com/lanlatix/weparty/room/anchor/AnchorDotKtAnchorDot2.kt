/*
 * Builds an empty "AnchorDot" dot group and launches AnchorDot1 with it inside the group's own
 * scope.
 */
package com.lanlatix.weparty.room.anchor

import kotlinx.coroutines.launch

internal object AnchorDotKtAnchorDot2 : () -> AnchorDotRoot {
  override fun invoke(): AnchorDotRoot = AnchorDotRoot(
    name = "AnchorDot",
    children = arrayListOf()
  ).also { it.launch { AnchorDot1(it) } }
}
