/*
 * Gives each ComboTarget a small int branch number, read as switchMap[target.ordinal]; any
 * constant not assigned below keeps the default 0.
 */
package app.gift.combo

import com.lanlatix.weparty.module.gift.data.ComboTarget

/**
 * 连击目标到分支序号的映射表
 *
 * 映射规则:
 * - Good -> 1
 * - Great -> 2
 * - Perfect -> 3
 * - Amazing -> 4
 */
object ComboTargetOrdinalMap {
    @JvmField
    val switchMap: IntArray = IntArray(ComboTarget.values().size).apply {
        this[ComboTarget.Good.ordinal] = 1
        this[ComboTarget.Great.ordinal] = 2
        this[ComboTarget.Perfect.ordinal] = 3
        this[ComboTarget.Amazing.ordinal] = 4
    }
}
