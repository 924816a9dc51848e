/*
 * Base for list items that compare their shown content against a newer item.
 */
package com.lanlatix.weparty.gift.data

/**
 * 表示需要用于Diff计算的数据项。
 */
abstract class DiffItem {
    abstract fun isContentSame(newItem: DiffItem):Boolean
}
