package com.lanlatix.frame.ext

/**
 * The elements from fromIndex (inclusive) to toIndex (exclusive), with both ends clamped to the
 * list, so a range past the end gives what is there (or an empty list) instead of throwing.
 */
fun <T> List<T>.subListSafe(fromIndex: Int, toIndex: Int): List<T> {
    val from = fromIndex.coerceIn(0, size)
    val to = toIndex.coerceIn(from, size)
    return subList(from, to).toList()
}

/** [subListSafe] taking the list as its last argument. */
fun <T> subListSafe(fromIndex: Int, toIndex: Int, list: List<T>): List<T> = list.subListSafe(fromIndex, toIndex)

/** A copy of the elements from fromIndex to toIndex (exclusive), clamped to the list like [subListSafe]. */
fun <T> List<T>.sliceRange(fromIndex: Int, toIndex: Int): List<T> = subListSafe(fromIndex, toIndex)
