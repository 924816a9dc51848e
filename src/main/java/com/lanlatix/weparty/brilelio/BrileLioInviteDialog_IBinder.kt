/*
 * Fills BrileLioInviteDialog's fields from its arguments Bundle and leaves every field unchanged
 * when there is no Bundle. Numeric ids are read as a Long first. When the key is absent or holds
 * another type, they fall back to a String parsed as a number, then to the field's current value.
 */
package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.brilelio.data.BrileLioData

/**
 * [BrileLioInviteDialog] extras 参数解析
 */
class BrileLioInviteDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val instance = target as BrileLioInviteDialog
        // Bundle.getLong returns its default on a missing key or a non-Long value, so "123" stored
        // as a String still yields 123.
        instance.clubRoomId = if (instance.arguments == null) instance.clubRoomId else instance.arguments?.getLong("extra_club_room_id", instance.arguments?.getString("extra_club_room_id")?.toLongOrNull() ?: instance.clubRoomId) ?: instance.clubRoomId
        // Unlike the other fields, a missing or wrongly typed parcelable sets brileLio to null
        // rather than keeping its value.
        instance.brileLio = if (instance.arguments == null) instance.brileLio else instance.arguments?.getParcelable<BrileLioData>("extra_guard_treasure") as? BrileLioData
        instance.inviterUid = if (instance.arguments == null) instance.inviterUid else instance.arguments?.getLong("extra_inviter_uid", instance.arguments?.getString("extra_inviter_uid")?.toLongOrNull() ?: instance.inviterUid) ?: instance.inviterUid
        instance.inviteeUid = if (instance.arguments == null) instance.inviteeUid else instance.arguments?.getLong("extra_invitee_uid", instance.arguments?.getString("extra_invitee_uid")?.toLongOrNull() ?: instance.inviteeUid) ?: instance.inviteeUid
        // A String "true" in any letter case gives true; a null isInviter counts as false in the
        // final default.
        instance.isInviter = if (instance.arguments == null) instance.isInviter else instance.arguments?.getBoolean("extra_is_inviter", instance.arguments?.getString("extra_is_inviter")?.toBoolean() ?: (instance.isInviter ?: false)) ?: instance.isInviter
    }
}
