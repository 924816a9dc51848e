package ui.diff2

import androidx.recyclerview.widget.ss5ss5s_2

import message.items.DiffItem

//用来比较前后是否内容发生变化了
class ItemDiffCallback : ss5ss5s_2.Ss55sSsSs_2<Any>() {

    /**
     * Every item passed in must be a DiffItem; any other type throws ClassCastException.
     */
    override fun S5sSss5Ss5(oldItem: Any, newItem: Any): Boolean {
        val oldItem = oldItem as DiffItem
        val newItem = newItem as DiffItem
        return oldItem.isSameItem(newItem)
    }

    /**
     * Uses isSameContent, while the method above uses isSameItem.
     */
    override fun sss55SSsS5(oldItem: Any, newItem: Any): Boolean {
        val oldItem = oldItem as DiffItem
        val newItem = newItem as DiffItem
        return oldItem.isSameContent(newItem)
    }
}
