package com.lanlatix.frame.data.collections

import java.util.LinkedList

/**
 * A LinkedList that keeps at most maxSize elements: adding to a full list drops the oldest (first)
 * ones, so it holds the last maxSize added (LogcatReader keeps the last 100 logcat lines this way).
 */
class BoundedLinkedList<E>(private val maxSize: Int) : LinkedList<E>() {

    override fun add(element: E): Boolean {
        val added = super.add(element)
        while (size > maxSize) {
            removeFirst()
        }
        return added
    }
}
