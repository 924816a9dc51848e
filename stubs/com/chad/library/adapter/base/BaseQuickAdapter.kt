// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// a RecyclerView adapter over a data list, one layout (or one per item type), with the
// load-more callback asked for when the list is scrolled to its end.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(
    protected var layoutResId: Int,
    data: List<T>?,
) : RecyclerView.Adapter<K>() {

    constructor(layoutResId: Int) : this(layoutResId, null)

    var data: MutableList<T> = data?.toMutableList() ?: ArrayList()
        private set

    private var loadMoreListener: RequestLoadMoreListener? = null
    private var loading = false
    private var loadMoreEnded = false

    fun interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    protected abstract fun convert(helper: K, item: T)

    protected open fun getLayoutId(viewType: Int): Int = layoutResId

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return BaseViewHolder(view) as K
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        convert(holder, data[position])
    }

    override fun getItemCount(): Int = data.size

    fun setNewData(data: List<T>?) {
        this.data = data?.toMutableList() ?: ArrayList()
        loading = false
        loadMoreEnded = false
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        val start = data.size
        data.addAll(newData)
        loading = false
        notifyItemRangeInserted(start, newData.size)
    }

    fun setOnLoadMoreListener(listener: RequestLoadMoreListener, recyclerView: RecyclerView) {
        loadMoreListener = listener
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (loading || loadMoreEnded || data.isEmpty() || rv.canScrollVertically(1)) return
                loading = true
                loadMoreListener?.onLoadMoreRequested()
            }
        })
    }

    fun loadMoreComplete() {
        loading = false
    }

    fun loadMoreEnd(gone: Boolean = false) {
        loading = false
        loadMoreEnded = true
    }

    fun loadMoreFail() {
        loading = false
    }
}
