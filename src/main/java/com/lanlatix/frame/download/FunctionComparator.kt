/*
 * Adapts a two-argument Kotlin function into a java.util.Comparator, returning its result
 * unchanged.
 */
package com.lanlatix.frame.download

import java.util.Comparator

class FunctionComparator<T>(private val function: (T, T) -> Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return function.invoke(o1, o2)
    }
}
