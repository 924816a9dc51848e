/*
 * Copies the launching intent's extras into the red packet grab result activity: a grab record,
 * the red packet info, a room id and a red packet id. With no intent, every field keeps its
 * current value.
 */
package com.lanlatix.weparty.game.redpacket

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.room.data.RedPacketInfo

class RedPacketGrabResultActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as RedPacketGrabResultActivity
        activity.myGrabRecord = if (activity.intent == null) {
            activity.myGrabRecord
        } else {
            // A missing extra or a parcelable of another type becomes null here and overwrites any
            // earlier value.
            activity.intent.getParcelableExtra<Parcelable>("extra_red_packet_grab_info") as? RedPacketGrabRecord
        }
        activity.redPacketInfo = if (activity.intent == null) {
            activity.redPacketInfo
        } else {
            activity.intent.getParcelableExtra<Parcelable>("extra_red_packet_info") as? RedPacketInfo
        }
        // The room id may arrive as a long extra or as a numeric string extra.
        activity.sessionId = if (activity.intent == null) {
            activity.sessionId
        } else {
            // A long extra wins. The string form only supplies the default, and a non-numeric
            // string falls back to the current sessionId.
            activity.intent.getLongExtra(
                "extra_room_id",
                activity.intent.getStringExtra("extra_room_id")?.toLongOrNull() ?: activity.sessionId
            )
        }
        // Unlike the parcelable fields, a missing id extra keeps the current value instead of
        // clearing it.
        activity.redPacketId = activity.intent?.getStringExtra("extra_red_packet_id") ?: activity.redPacketId
    }
}
