package adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of a banner: holds the items and hands view creation and binding to the subclass.
 * The banner shows it through [recyclerAdapter] and hears page clicks through [onItemClick].
 */
abstract class ItemBinderRouter(dataList: List<Any>?) {

    val items = ArrayList<Any>().apply { dataList?.let { addAll(it) } }

    /** Set by the banner showing these pages: called with the position and item of a clicked page. */
    var onItemClick: ((Int, Any) -> Unit)? = null

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any)

    /** The view type of the page at [position] (one layout for all pages unless a subclass says otherwise). */
    open fun getItemViewType(position: Int): Int = 0

    /** A page of a view type the subclass doesn't make itself: an empty page. */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(android.view.View(parent.context)) {}

    val recyclerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            this@ItemBinderRouter.createViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            this@ItemBinderRouter.bindViewHolder(holder, item)
            holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition, item) }
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = this@ItemBinderRouter.getItemViewType(position)
    }

    /** Replaces the pages. */
    @SuppressLint("NotifyDataSetChanged")
    fun setDatas(dataList: List<Any>?) {
        items.clear()
        dataList?.let { items.addAll(it) }
        recyclerAdapter.notifyDataSetChanged()
    }
}
