/*
 * A named group of child dots, adding nothing beyond DotGroup.
 */
package com.lanlatix.weparty.room.anchor

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotGroup

class AnchorDotRoot(
  name: String,
  children: ArrayList<Dot>
) : DotGroup(name, children)
