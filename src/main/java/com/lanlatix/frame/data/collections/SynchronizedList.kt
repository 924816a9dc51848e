/*
 * Keeps a list of distinct items that is guarded by locking on the items list. Writers hold the
 * lock for the whole change. forEach and toList copy the items under the lock and then work on the
 * copy, so actions run without the lock.
 */
package com.lanlatix.frame.data.collections

class SynchronizedList<L> {
    @JvmField
    val items = ArrayList<L>()

    fun add(item: L) {
        synchronized(items) {
            if (!items.contains(item)) {
                items.add(item)
            }
        }
    }

    fun remove(item: L) {
        synchronized(items) {
            items.remove(item)
        }
    }

    fun addAll(data: List<L>) {
        synchronized(items) {
            for (item in data) {
                // Duplicates within data are dropped too, because items grows as the loop runs;
                // for example, [a, a, b] adds only a and b.
                if (!items.contains(item)) {
                    items.add(item)
                }
            }
        }
    }

    fun replaceAll(data: List<L>) {
        synchronized(items) {
            // Locks are reentrant, so the nested locks in clear and addAll don't block. Other
            // threads never see the empty state between these calls.
            clear()
            addAll(data)
        }
    }

    fun forEach(action: (L) -> Unit) {
        val temp = mutableListOf<L>()
        synchronized(items) {
            temp.addAll(items)
        }
        temp.forEach(action)
    }

    /**
     * Calls every listener in the list (a snapshot, as forEach), the form the room controllers use.
     */
    fun dispatch(action: (L) -> Unit) = forEach(action)

    fun clear() {
        synchronized(items) {
            items.clear()
        }
    }

    fun toList(): ArrayList<L> {
        val list = ArrayList<L>()
        synchronized(items) {
            list.addAll(items)
        }
        return list
    }

    override fun toString(): String {
        return toList().toString()
    }
}
