/*
 * Contract for looking up team member items from user ids, with the result delivered through a
 * lambda.
 */
package com.lanlatix.weparty.pk.adapter

import team.TeamMemberItem

interface TeamUsersCallback {
    fun getTeamUsersInfo(list: List<Long>, mvp: Long, callback: (List<TeamMemberItem>) -> Unit)
}
