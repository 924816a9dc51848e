/*
 * Shows a list of strings in a RecyclerView, one debug_text_item row per entry. Each row's tap
 * goes to an ItemSelectClickListener that is built with this adapter and the row's position.
 * itemClickListener is a nullable hook that callers may set.
 */
package com.lanlatix.weparty.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.weparty.R

import java.util.ArrayList

class DebugTextAdapter(private val mContext: Context, val list: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.debug_text_item, parent, false)
        return TextViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a TextViewHolder.
        val holder = viewHolder as TextViewHolder
        holder.textView.text = list[position]
        // A new listener is made on every bind, so a recycled row reports the position it was last
        // bound to.
        val clickListener = ItemSelectClickListener(this, position)
        holder.itemView.setOnClickListener(clickListener)
    }

    class TextViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.content_tv)
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
