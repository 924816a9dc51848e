/*
 * Abstract base whose subclasses decide when two items hold equal content.
 */
package com.lanlatix.weparty.gift.data

abstract class DiffableItem {
    abstract fun isContentSame(other: DiffableItem): Boolean
}
