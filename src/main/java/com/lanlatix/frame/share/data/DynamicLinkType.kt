/*
 * Pairs each dynamic link kind with the integer code it carries.
 */
package com.lanlatix.frame.share.data

enum class DynamicLinkType(val type: Int) {
  NORMAL(0),

  INVITE(1)
}
