/*
 * Hosts a horizontally scrolling list of party activity cards inside a ConstraintLayout. At
 * construction it inflates its layout, registers a binder for PartyActivityItem entries and
 * attaches a horizontal LinearLayoutManager, the adapter and a spacing decoration to the
 * RecyclerView. The view itself is the click listener handed to the binder, and it forwards
 * subscribe clicks to partyViewCallBack, which callers set from outside.
 */
package com.lanlatix.weparty.party.view

import listener.PartyActivityClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.HorizontalPartyViewBinder
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyListItem
import recycler.decoration.HorizontalSpacingDecoration
import databinding.LayoutPartySquareHorizontalBinding

/**
 * 水平party广场
 *
 */

class PartySquareHorizontalView: ConstraintLayout, PartyActivityClickListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created on first access; the diff callback lets the adapter compare old and new
     * PartyListItem lists when it updates rows.
     */
    private val listAdapter by lazyNone {
        MultiTypeListAdapter<PartyListItem>(diffCallback = PartyItemDiffCallback())
    }

    /**
     * Receives subscribe clicks from the list items; while it is null, those clicks are dropped.
     */
    var partyViewCallBack: PartyActivityClickListener? = null

    override fun onSubscribedClick(
        statusInfo: PartyActivityStatusInfo,
        clickSubscribe: Boolean
    ) {
        // The binder gets this view, not the outer callback, so the callback can be set or
        // replaced after construction and later clicks still reach the current one.
        partyViewCallBack?.onSubscribedClick(statusInfo, clickSubscribe)
    }

    init {
        // The layout is inflated with attachToRoot false and then added by hand with addView, so
        // the binding wraps the inflated root rather than this view.
        val binding = LayoutPartySquareHorizontalBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_party_square_horizontal, this, false)
                .also { addView(it) }
        )
        // Only PartyActivityItem is registered, so this adapter has a binder for that item type
        // alone.
        listAdapter.register(PartyActivityItem::class.java, HorizontalPartyViewBinder(this))
        binding.rvParty.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = listAdapter
            addItemDecoration(HorizontalSpacingDecoration(8f, 0f, 0f))
        }
    }
}
