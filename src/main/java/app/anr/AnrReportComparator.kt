/*
 * Sorts by a mode chosen by type: 0 orders InstrumentData with the newest timestamp first, and any
 * other value orders CoinItem.Entry by ascending info.order. The casts throw ClassCastException if
 * the elements are of the other type.
 */
package app.anr

import coin.CoinItem
import com.facebook.internal.instrument.InstrumentData
import fensatix.FensaTix

class AnrReportComparator(val type: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        when (type) {
            0 -> {
                val left = o1 as InstrumentData
                val right = o2 as InstrumentData
                // When AnrReports is shielded, or the comparison throws, 0 is returned and the
                // pair counts as equal.
                val fensaTix = FensaTix.isShielded(AnrReports::class.java)
                if (!fensaTix) {
                    try {
                        // newest report first, reports without a timestamp go to the front
                        val first: Long = left.timestamp ?: return -1
                        val second: Long = right.timestamp ?: return 1
                        // Example: a left timestamp of 100 and a right timestamp of 200 give 1, so
                        // the 200 report sorts ahead.
                        return second.compareTo(first)
                    } catch (throwable: Throwable) {
                        FensaTix.reportCrash(AnrReports::class.java, throwable)
                    }
                }
                return 0
            }
            else -> {
                val left = o1 as CoinItem.Entry
                val right = o2 as CoinItem.Entry
                val leftOrder = left.info.order
                val rightOrder = right.info.order
                // Example: orders 2 and 5 give a negative result, so the entry with order 2 comes
                // first.
                return leftOrder.compareTo(rightOrder)
            }
        }
    }
}
