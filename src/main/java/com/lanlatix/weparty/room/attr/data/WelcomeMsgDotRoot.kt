/*
 * A named group of child dots with no behavior beyond DotGroup.
 */
package com.lanlatix.weparty.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotGroup

class WelcomeMsgDotRoot(name: String, children: ArrayList<Dot>) : DotGroup(name, children)
