/*
 * Bottom dialog that shows a fixed two-column admin rule table. initViews registers a Pair row
 * binder, attaches the adapter to a vertical list and makes the back button dismiss the dialog.
 * loadData then builds the rows locally and hands them to the adapter. The row binder fills the
 * two texts from each pair and picks a background by adapter position.
 */
package com.lanlatix.weparty.room.admin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.room.R
import databinding.FragmentRoomAdminDescriptionBinding
import databinding.RoomItemAdminRuleBinding

class RoomAdminDescriptionFragment : BottomDialogFragment(R.layout.fragment_room_admin_description) {
    
    private val binding: FragmentRoomAdminDescriptionBinding by viewBinding(FragmentRoomAdminDescriptionBinding::bind)
    
    /**
     * Created lazily on first use, so either initViews or loadData can touch it first.
     */
    private val listAdapter by lazy {
        MultiTypeAdapter(null)
    }
    
    override fun initViews() {
        super.initViews()
        
        with(listAdapter) {
            // A class literal cannot carry type arguments, so the raw Pair class is cast to
            // register the binder for string pairs.
            @Suppress("UNCHECKED_CAST")
            register(Pair::class.java as Class<Pair<String, String>>, AdminRuleViewBinder())
        }
        with(binding.rvAdmin) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }
        
        binding.ivBack.setOnClickListener {
            dismiss()
        }
    }
    
    override fun loadData() {
        super.loadData()
        
        val items = mutableListOf<Pair<String, String>>()
        // Steps 0, 5, …, 100 give 21 rows, and the second column is range/5+5: 0 gives "0M"/"5",
        // 50 gives "50M"/"15", and 100 gives "100M"/"25".
        for (curRange in 0..100 step 5) {
            items += "${curRange}M" to "${curRange / 5 + 5}"
        }
        listAdapter.items = items
    }
    
    inner class AdminRuleViewBinder : ItemViewBinder<Pair<String, String>, BindingViewHolder<RoomItemAdminRuleBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomItemAdminRuleBinding> {
            return BindingViewHolder(RoomItemAdminRuleBinding.inflate(inflater, parent, false))
        }
        
        override fun onBindViewHolder(holder: BindingViewHolder<RoomItemAdminRuleBinding>, item: Pair<String, String>) {
            val binding = holder.binding
            binding.tvCoin.text = item.first
            binding.tvPeople.text = item.second
            // Alternate row backgrounds
            if (holder.bindingAdapterPosition % 2 == 0) {
                binding.root.setBackgroundColor(Color.parseColor("#00000000"))
            } else {
                binding.root.setBackgroundColor(Color.parseColor("#0D00CAC1"))
            }
        }
    }
}
