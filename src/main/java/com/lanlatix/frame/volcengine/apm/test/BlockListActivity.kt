/*
 * Test screen that shows the numbers 0 to 99 in a list, with a scroll listener that now and then
 * freezes the UI thread. onCreate fills numbers before the adapter is attached, and the adapter
 * reads that same list for its item count and for each row's text. The scroll listener is only
 * installed on API 23 (M) and up, where View.setOnScrollChangeListener exists.
 */
package com.lanlatix.frame.volcengine.apm.test

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.volcengine.apm.R

internal class BlockListActivity : FragmentActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BlockListAdapter
    private val numbers = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apm_block_list)
        recyclerView = findViewById(R.id.rv_block_list)
        // 0..99 is inclusive, giving 100 rows.
        for (i in 0..99) {
            numbers.add(i)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView = findViewById(R.id.rv_block_list)
        adapter = BlockListAdapter()
        recyclerView.adapter = adapter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(ScrollBlockListener())
        }
    }

    private inner class BlockListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.item_apm_block_scrolling, parent, false)
            return BlockItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return numbers.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates BlockItemViewHolder.
            val viewHolder = holder as BlockItemViewHolder
            viewHolder.textView.text = numbers[position].toString()
        }
    }

    private inner class BlockItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_block_list)
    }

    private class ScrollBlockListener : View.OnScrollChangeListener {
        override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // About one callback in a hundred sleeps. The sleep runs on the UI thread, so
            // scrolling and drawing freeze for 2.6 s. An interrupt just ends the sleep early.
            if (Math.random() < 0.01) {
                try {
                    Thread.sleep(2600)
                } catch (e: InterruptedException) {
                }
            }
        }
    }
}
