package com.lanlatix.frame.data.collections

import java.lang.ref.WeakReference

/**
 * Holds listeners weakly, so collected items drop out on their own and duplicates are never added.
 */
internal class WeakConcurrentList<L> {
    private val references: ArrayList<WeakReference<L>> = ArrayList()

    private fun cleanupDeadReferences() {
        references.removeAll { it.get() == null }
    }

    fun forEachLive(c: (L) -> Unit) {
        // Iterates a snapshot outside the lock, so callbacks may add items; an exception from one
        // callback is swallowed and does not stop the rest.
        getAliveItems().forEach {
            try {
                c.invoke(it)
            } catch (ignore: Exception) {
            }
        }
    }

    fun getAliveItems(): ArrayList<L> {
        val items = ArrayList<L>()
        synchronized(references) {
            references.forEach {
                it.get()?.let { item -> items.add(item) }
            }
            cleanupDeadReferences()
        }
        return items
    }

    operator fun contains(item: L): Boolean {
        return references.any { it.get() == item }
    }

    fun add(item: L) {
        synchronized(references) {
            cleanupDeadReferences()
            // Called inside the lock, so the duplicate check and the add happen together.
            if (item !in this) {
                references.add(WeakReference(item))
            }
        }
    }

    override fun toString(): String {
        return getAliveItems().toString()
    }
}
