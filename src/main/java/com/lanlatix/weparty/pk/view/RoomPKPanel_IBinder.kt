package com.lanlatix.weparty.pk.view

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.pk.data.RoomPkInfo

class RoomPKPanel_IBinder : RouterInjector {
    override fun inject(target: Any) {
        with(target as RoomPKPanel) {
            // With no arguments the existing pkInfo is kept; with arguments it is replaced,
            // becoming null if the key is absent or holds another type.
            this.pkInfo = if (arguments == null) {
                this.pkInfo
            } else {
                arguments?.getParcelable<Parcelable>("extra_room_pk_info") as? RoomPkInfo
            }
            // Skipped when arguments are null, leaving roomId unchanged.
            arguments?.apply {
                // The room id may also be passed as a string; it serves as the fallback for getLong
                val temp = getString("extra_room_id", null)?.toLongOrNull() ?: target.roomId ?: 0L
                target.roomId = getLong("extra_room_id", temp)
            }
        }

    }
}
