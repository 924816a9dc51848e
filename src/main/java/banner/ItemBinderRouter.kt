package banner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of a banner (adapter.ItemBinderRouter, which the banner shows) with typed items and
 * holders: subclasses create a holder of their own type and bind one item of theirs to it.
 */
abstract class ItemBinderRouter<T : Any, VH : RecyclerView.ViewHolder>(list: List<T>?) : adapter.ItemBinderRouter(list) {

    abstract fun onCreateHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindView(holder: VH, data: T)

    final override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    final override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any) = onBindView(holder as VH, data as T)

    /** Replaces the pages with [list] (none when null). */
    fun setData(list: List<T>?) = setDatas(list)
}
