/*
 * Custom layout that shows the three top ranking slots and fills them from a ranking list. The
 * constructor inflates the layout and gathers the three RoomRankTopLayout children into
 * RankTopBinding2. setTopList then restyles every slot and binds the first three list entries to
 * it.
 */
package com.lanlatix.weparty.room.rank.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.viewbinding.ViewBindings
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import app.ui.binding3.RankTopBinding2
import app.room.data.RankInfo
import viewext.inflater

class RoomRankHeaderLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val rankViews: RankTopBinding2

    init {
        // The root is inflated without attaching and added by hand, and it is later cast to
        // ConstraintLayout, so the layout's root must be one.
        val rankRootView = inflater.inflate(R.layout.layout_room_rank_top, this, false)
        addView(rankRootView)
        // Each slot is required; a missing one fails construction with the resource name in the
        // message.
        val firstRankTop = ViewBindings.findChildViewById<View>(rankRootView, R.id.layout_top1) as RoomRankTopLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rankRootView.resources.getResourceName(R.id.layout_top1)
            )
        val secondRankTop = ViewBindings.findChildViewById<View>(rankRootView, R.id.layout_top2) as RoomRankTopLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rankRootView.resources.getResourceName(R.id.layout_top2)
            )
        val thirdRankTop = ViewBindings.findChildViewById<View>(rankRootView, R.id.layout_top3) as RoomRankTopLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rankRootView.resources.getResourceName(R.id.layout_top3)
            )
        rankViews = RankTopBinding2(rankRootView as ConstraintLayout, firstRankTop, secondRankTop, thirdRankTop)
    }

    /**
     * topList needs at least three entries because indices 0 to 2 are read directly; a shorter
     * list throws IndexOutOfBoundsException.
     */
    fun setTopList(topList: List<RankInfo?>, medalListener: RoomMemberMarkListener) {
        // Styles are set first because setRankStyle also clears name, coins and level, so a slot
        // whose entry is skipped below stays blank instead of keeping old data.
        rankViews.firstRankTop.setRankStyle(R.drawable.room_rank_top1, com.lanlatix.weparty.R.color.color_BF4D0D)
        rankViews.secondRankTop.setRankStyle(R.drawable.room_rank_top2, com.lanlatix.weparty.R.color.white)
        rankViews.thirdRankTop.setRankStyle(R.drawable.room_rank_top3, com.lanlatix.weparty.R.color.white)
        val first = topList[0]
        // Entries that are null, have no userInfo or have a uid of 0 or below are left unbound.
        if (first?.userInfo != null && first.userInfo.uid > 0L) {
            rankViews.firstRankTop.bindRankInfo(first, medalListener)
        }
        val second = topList[1]
        if (second?.userInfo != null && second.userInfo.uid > 0L) {
            rankViews.secondRankTop.bindRankInfo(second, medalListener)
        }
        val third = topList[2]
        if (third?.userInfo != null && third.userInfo.uid > 0L) {
            rankViews.thirdRankTop.bindRankInfo(third, medalListener)
        }
    }
}
