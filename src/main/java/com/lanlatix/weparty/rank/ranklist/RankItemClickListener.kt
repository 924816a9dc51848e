/*
 * Handles taps on a rank row's avatar by reading the item bound to that row's holder at the moment
 * of the click. A non-null extraValue is treated as a room id and opens "/room" with an
 * EnterRoomInfo marked as joined from the rank list. Otherwise the user's profile opens with the
 * item's uid. Nothing happens if the holder has no item bound.
 */
package com.lanlatix.weparty.rank.ranklist

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom

class RankItemClickListener(
    val holder: RankListAdapter.RankItemViewHolder,
    val adapter: RankListAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.item?.let {
            val roomId = it.extraValue
            if (roomId != null) {
                Router.createRequest(adapter.activity, "/room")
                    .apply {
                        intent.putExtra(
                            "extra_enter_room_info",
                            EnterRoomInfo(roomId.toLong(), JoinRoomFrom.RANK_LIST.from),
                        )
                    }
                    .route()
            } else {
                val uid = it.uid
                Router.createRequest(adapter.activity, "/userProfile")
                    .apply { intent.putExtra("extra_uid", uid) }
                    .route()
            }
        }
    }
}
