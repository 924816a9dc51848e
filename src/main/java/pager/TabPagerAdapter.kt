package pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A ViewPager adapter written like a RecyclerView adapter: each page is a [ViewHolder] made by
 * [onCreateViewHolder] and filled by [onBindViewHolder]; the page count is [getItemCount].
 * notifyDataSetChanged rebuilds every page (POSITION_NONE), so a new item list shows at once.
 */
abstract class TabPagerAdapter : PagerAdapter() {

    open class ViewHolder(val itemView: View)

    abstract fun onCreateViewHolder(parent: ViewGroup): ViewHolder

    abstract fun onBindViewHolder(holder: ViewHolder, position: Int)

    abstract fun getItemCount(): Int

    override fun getCount(): Int = getItemCount()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = onCreateViewHolder(container)
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView((`object` as ViewHolder).itemView)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        (`object` as? ViewHolder)?.itemView === view

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
