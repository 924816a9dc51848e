/*
 * A room component that tells coupleOnMicManager to start its check when the base component
 * triggers the immediate load.
 */
package com.lanlatix.weparty.room.couple

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.couple.manager.coupleOnMicManager

class CoupleOnMicComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    override fun onImmediateLoad() {
        coupleOnMicManager.startCheck()
    }

}
