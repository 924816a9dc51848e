package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.family.model.FamilyStarInfoData
import app.family.model.MemberInfo
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import databinding.ItemRoomListFamilyBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The popular list's family star row (FamilyRoomListAdapter) shows the avatars of the family's own
 * members only: a row recycled from a bigger family shows none of that family's members.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyStarRowTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun family(familyId: Long, vararg uids: Long) = RoomFamilyItem(
        FamilyStarInfoData(familyId, "", "Family $familyId", uids.map {
            MemberInfo(coverUrl = "", familyInfo = null, url = "https://img.example/$it.png", uid = it, level = 1, gender = 1,
                sid = it, name = "m$it", rankScore = 0, ranking = 0, memberInfos = null)
        })
    )

    @Test
    fun aRowReboundToASmallerFamilyShowsOnlyItsMembers() {
        val (main, _) = openRoomListTab(app)
        val popular = page<PopularRoomListFragment>(main, "the popular list")
        val list = popular.requireView().findViewById<RecyclerView>(R.id.rv_room_list)
        val binder = FamilyRoomListAdapter(popular)
        @Suppress("UNCHECKED_CAST")
        val holder = binder.onCreateViewHolder(LayoutInflater.from(main), list) as BindingViewHolder<ItemRoomListFamilyBinding>
        val slots = with(holder.binding) { listOf(avFamily1, avFamily2, avFamily3) }
        fun shown() = slots.map { it.binding.root.visibility == View.VISIBLE }

        binder.onBindViewHolder(holder, family(1, 11, 12, 13))
        assertEquals(listOf(true, true, true), shown())

        // The same row rebound to a family of one member.
        binder.onBindViewHolder(holder, family(2, 21))
        assertEquals(listOf(true, false, false), shown())
    }
}
