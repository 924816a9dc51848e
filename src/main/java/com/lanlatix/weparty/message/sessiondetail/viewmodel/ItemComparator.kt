/*
 * Sorts items by ascending messageTime; any item that is not a MessageContent throws
 * ClassCastException.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.im.session.MessageContent
import java.util.Comparator

class ItemComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int =
    compareValues((o1 as MessageContent).messageTime, (o2 as MessageContent).messageTime)
}
