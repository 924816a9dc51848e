/*
 * Watches the room member list and, when brileLio.partnerUid or brileLio.uid is missing from it,
 * adds a GUARD_TREASURE_STATUS chat message whose PartnerLeaveData names the missing uid. The
 * partner is checked first and the uid second. comp.partnerCheckPending is shared with
 * BrileLioComp and acts as a one-shot guard: this observer sets it but never clears it. So while
 * it stays true, no further message comes from here.
 */
package com.lanlatix.weparty.room.brilelio

import androidx.lifecycle.Observer
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import app.chat.message.Message2 as ChatMessage
import app.chat.message.BrileLioStatusContent
import game.PartnerLeaveData

internal class BrileLioMemberObserver(
    private val brileLio: BrileLioData,
    private val comp: BrileLioComp
) : Observer<List<UserInfo>> {
    override fun onChanged(members: List<UserInfo>) {
        // An empty list is skipped, because otherwise every firstOrNull lookup would miss and
        // report a leave.
        if (members.isEmpty()) return
        // 搭档不在成员列表中时，插入一条守护宝箱状态消息
        if (brileLio.partnerUid > 0L) {
            val member = members.firstOrNull { member ->
                member.uid == brileLio.partnerUid
            }
            if (member == null && !comp.partnerCheckPending) {
                comp.partnerCheckPending = true
                val chatMessageViewModel: ChatMessageViewModel = comp.chatMessageViewModel
                chatMessageViewModel.addMessages(
                    listOf(
                        ChatMessage(MessageType.GUARD_TREASURE_STATUS).apply {
                            content = BrileLioStatusContent(
                                PartnerLeaveData(
                                    leaveUid = brileLio.partnerUid,
                                )
                            )
                        }
                    )
                )
                // Returning stops the uid check below in this same change. The flag just set would
                // block it anyway.
                return
            }
        }
        if (brileLio.uid > 0L) {
            val member = members.firstOrNull { member ->
                member.uid == brileLio.uid
            }
            // Reached when the partner was found, or when partnerUid is not positive.
            if (member == null && !comp.partnerCheckPending) {
                comp.partnerCheckPending = true
                val message = ChatMessage(MessageType.GUARD_TREASURE_STATUS).apply {
                    content = BrileLioStatusContent(
                        PartnerLeaveData(
                            leaveUid = brileLio.uid,
                        )
                    )
                }
                comp.chatMessageViewModel.addMessages(listOf(message))
            }
        }
    }
}
