/*
 * RecyclerView adapter that shows each string of items in a debug_text_item row and, on every
 * bind, attaches a new SwitchAccountClickListener built from the adapter and the row position.
 */
package com.lanlatix.weparty.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.R

class TextItemAdapter : RecyclerView.Adapter<TextItemAdapter.TextItemViewHolder>() {
    /**
     * Both lateinit fields must be assigned before the RecyclerView asks for counts or views;
     * otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<String>
    lateinit var context: Context
    var itemClickListener: SwitchTestDialog.SwitchTestItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        holder.textView.text = items[position].toString()

        holder.itemView.setOnClickListener(SwitchAccountClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.debug_text_item, parent, false)
        return TextItemViewHolder(itemView)
    }


    class TextItemViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.content_tv)
    }
}
