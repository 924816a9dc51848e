/*
 * Turns each PK history record into one row that shows the winning team. The result decides the
 * styling: red or blue decides the background, logo and victory label, and any other result clears
 * all three. The start time and both scores fill the text fields. A list of winner ids then goes
 * to the fragment, and the member items it returns through a lambda fill the row's nested
 * winnerTeam list.
 */
package com.lanlatix.weparty.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import pk.jalnenor.PkWinnerTeamBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.formatDateMinute
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.history.RoomPKHistoryFragment
import resource.ResourceUtils

class PKHistoryItemViewBinder(val callback: RoomPKHistoryFragment) :
    ItemViewBinder<RoomPkInfo, BindingViewHolder<PkWinnerTeamBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PkWinnerTeamBinding> {
        val binding = PkWinnerTeamBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PkWinnerTeamBinding>, item: RoomPkInfo) {
        // fromTeam maps the raw pkResult. Any outcome other than Red or Blue falls to the else
        // branch.
        val team = PKTeam.fromTeam(item.pkResult)
        holder.binding.apply {
            when (team) {
                PKTeam.Red -> {
                    root.setBackgroundResource(R.drawable.pk_history_red_team_bg)
                    logo.setImageResource(R.drawable.pk_history_red_team_right_bg)
                    countText.text = ResourceUtils.getString(R.string.pk_red_team_victory)
                }

                PKTeam.Blue -> {
                    root.setBackgroundResource(R.drawable.pk_history_blue_team_bg)
                    logo.setImageResource(R.drawable.pk_history_blue_team_right_bg)
                    countText.text = ResourceUtils.getString(R.string.pk_blue_team_victory)
                }
                else -> {
                    // The holder is reused across rows, so this branch clears the background, logo
                    // and label. Without it, a recycled row with no winner would keep the previous
                    // row's team styling.
                    root.setBackgroundResource(0)
                    logo.setImageDrawable(null)
                    countText.text = ""
                }
            }
        }

        holder.binding.apply {
            rankText.text = formatDateMinute(item.startTime)
            // The blue score is written to nameText and the red score to scoreText.
            nameText.text = "${item.blueScore}"
            scoreText.text = "${item.redScore}"
        }

        val winnerList = mutableListOf<Long>()
        winnerList.addAll(item.winningTeam)
        // If no winning team ids are present, only the MVP is requested. For example, an empty
        // winningTeam with mvp 42 sends [42].
        if (winnerList.isEmpty()) {
            winnerList.add(item.mvp)
        }
        // The mvp id is passed along with the id list. The returned users replace the member list
        // of this holder's winnerTeam view.
        callback.getTeamUsersInfo(winnerList, item.mvp) { users ->
            holder.binding.winnerTeam.setMemberList(users)
        }
    }
}
