package com.lanlatix.weparty.pk.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.adapter.WinnerTeamMemberViewBinder
import recycler.decoration.HorizontalSpacingDecoration
import team.TeamMemberItem
import app.common.base.lazyNone

/**
 * Horizontal RecyclerView that lists winning team members through a single TeamMemberItem binder.
 * The showName XML attribute is read once in init and fixed for the view's lifetime.
 */
class RoomPKWinnerTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<TeamMemberItem>()
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoomPKWinnerTeamView)
        // When the attribute is missing, names are shown.
        val showName = typedArray.getBoolean(R.styleable.RoomPKWinnerTeamView_showName, true)
        // The TypedArray must be recycled after its values have been read.
        typedArray.recycle()

        // showName is passed into the binder here, so changing it later requires a new binder and
        // adapter.
        listAdapter.register(TeamMemberItem::class.java, WinnerTeamMemberViewBinder(showName))
        adapter = listAdapter
        // With the item animator removed, list updates appear without change animations.
        itemAnimator = null
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // This adds 16F horizontal spacing between items, with both other offsets set to 0F.
        addItemDecoration(HorizontalSpacingDecoration(16F, 0F, 0F))
    }

    fun setMemberList(memberList: List<TeamMemberItem>) {
        // The adapter's current list is replaced by memberList.
        listAdapter.submitList(memberList)
    }
}
