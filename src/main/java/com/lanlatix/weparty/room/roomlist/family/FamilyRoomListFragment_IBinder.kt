package com.lanlatix.weparty.room.roomlist.family

import com.lanlatix.frame.router.RouterInjector

class FamilyRoomListFragment_IBinder : RouterInjector {

    /**
     * Only an instance of FamilyRoomListFragment is accepted; anything else throws
     * ClassCastException.
     */
    override fun inject(target: Any) {
        val fragment = target as FamilyRoomListFragment
        // a numeric string under the same key serves as the default for the long value
        fragment.familyId = fragment.arguments?.getLong(
            "family_id",
            fragment.arguments?.getString("family_id")?.toLongOrNull() ?: fragment.familyId
        ) ?: fragment.familyId
    }

}
