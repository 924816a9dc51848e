/*
 * A single-instance item whose content counts as the same only against itself.
 */
package com.lanlatix.weparty.room.attr.data

import room.notify.ContentComparable

object WelcomeMsgDiff : ContentComparable {
  override fun areContentsTheSame(newItem: ContentComparable): Boolean {
    return newItem is WelcomeMsgDiff
  }
}
