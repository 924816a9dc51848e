package com.lanlatix.frame.volcengine.apm.test.fragment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * The APM test screens' list: one row a [ListItem], showing its label; tapping a row performs its
 * action. Rows handed over before the list's view exists show once it is created.
 */
class ListFragment : androidx.fragment.app.ListFragment() {

    /** What a row does when it is tapped. */
    interface Action {
        fun perform()
    }

    class ListItem(val title: String, val action: Action)

    private val items = ArrayList<ListItem>()

    fun addAllList(list: List<ListItem>) {
        items.addAll(list)
        if (view != null) showItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showItems()
    }

    private fun showItems() {
        listAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items.map { it.title })
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        items[position].action.perform()
    }
}
