/*
 * Shows a list computed by an AsyncListDiffer from a separate pending list, itemList. Each edit
 * commits a copy of itemList; the differ diffs it, notifies the adapter through
 * AdapterUpdateCallback and then calls onCurrentListChanged. Counts and items follow the differ's
 * list, while getItem and getAllItems read the pending one.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

open class MultiTypeListAdapter<T : Any>(
        diffCallback: DiffUtil.ItemCallback<T> = DefaultDiffCallback(),
        private val detectMoves: Boolean = false
) : BaseListAdapter() {
    /**
     * Built on first use without locking. The lazy body runs after construction, so the listener
     * property already exists by then. Inside, listUpdateCallback is the local notifier, while
     * this@ names the ListListener. detectMoves only picks the executor: true keeps the differ's
     * default, false uses workerExecutor.
     */
    private val differLazy: Lazy<AsyncListDiffer<T>> = lazy(LazyThreadSafetyMode.NONE) {
        val listUpdateCallback = AdapterUpdateCallback(this, refreshAllOnFull = false, alwaysRefreshAll = false)
        val config = if (detectMoves) {
            AsyncDifferConfig.Builder(diffCallback).build()
        } else {
            AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(workerExecutor).build()
        }

        AsyncListDiffer(listUpdateCallback, config).apply { addListListener(this@MultiTypeListAdapter.listUpdateCallback) }
    }

    private val listUpdateCallback = AsyncListDiffer.ListListener<T> { previousList, currentList ->
        onCurrentListChanged(previousList, currentList)
    }

    private val currentListListener: AtomicInteger = AtomicInteger(0)

    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {}

    private val itemList: MutableList<T> = ArrayList()

    private val autoNotify = true

    /**
     * Reads give the differ's shown list and assignments are ignored, so the list changes only
     * through the submit and commit methods.
     */
    override var items: List<Any>
        get() = currentList
        set(value) {}

    companion object {

        // 设置diff工作所在的线程
        @JvmField
        val workerExecutor = ThreadPoolExecutor(
                2, 2, 1, TimeUnit.MINUTES, LinkedBlockingQueue()) // 允许核心线程超时，超时时间也默认设置为1分钟
            .apply {
                allowCoreThreadTimeOut(true)
            }
    }

    /**
     * Registers a binder written for a supertype of the items (e.g. ItemViewBinder<Any, ...>) for
     * the items of class clazz, as MultiType's register(Class<? extends T>, binder) did.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("registerSubtype")
    fun <I> register(clazz: Class<out I>, binder: com.drakeet.multitype.ItemViewBinder<I, *>) {
        super.register(clazz as Class<I>, binder)
    }

    fun submitList(list: List<T>, onWorker: Boolean = false, committed: () -> Unit = {}) {
        if (onWorker) {
            this.itemList.clear()
            // Submitting null empties the shown list at once and runs the callback. The new list
            // is then shown as a full insert, not a diff against the old one.
            differLazy.value.submitList(null) {
                itemList.addAll(list)
                commitList(committed)
            }
        } else {
            this.itemList.clear()
            itemList.addAll(list)
            commitList(committed)
        }
    }

    fun removeRange(position: Int, count: Int) {
        // With 5 items, position 3 and count 2 pass (3 + 2 <= 5) but count 3 is ignored.
        // removeItem on an absent item passes -1 and does nothing.
        if (count > 0 && position >= 0 && position + count <= itemList.size) {
            itemList.subList(position, position + count).clear()
            commitList()
        }
    }

    /** Drops every item at once, the pending list and what the differ shows. */
    fun clearItems() {
        itemList.clear()
        differLazy.value.submitList(null)
    }

    fun removeItem(data: T) {
        val position = itemList.indexOf(data)
        removeRange(position, 1)
    }

    val currentList: List<T>
        get() = differLazy.value.currentList

    fun getItem(position: Int): T? {
        return if (position < 0 || position >= itemList.size) {
            null
        } else {
            itemList[position]
        }
    }

    /** The pending list itself, for callers that edit it in place and then call commitItems. */
    fun getAllItems(): MutableList<T> = itemList

    fun commitItems() = commitList()

    /** Adds [list] (without its null entries) after the pending items and commits them. */
    fun addAndCommit(list: List<T?>) {
        list.filterNotNullTo(itemList)
        commitList()
    }

    override fun getItemCount(): Int {
        return differLazy.value.currentList.size
    }

    private fun commitList(committed: () -> Unit = {}) {
        // A fresh copy is needed because the differ skips a submit of the instance it already
        // holds, and later edits to itemList must not reach it.
        differLazy.value.submitList(itemList.toList(), committed)
    }
}
