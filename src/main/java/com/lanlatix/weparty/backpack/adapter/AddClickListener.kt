/*
 * Forwards a view click to the adapter listener's onAddClick, passing the item and position
 * captured at construction.
 */
package com.lanlatix.weparty.backpack.adapter

import android.view.View

import model.BackpackItem

class AddClickListener(private val adapter: BackpackAdapter, private val item: BackpackItem, private val position: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onAddClick(item, position)
    }
}
