/*
 * Ties room level info setup to the creation of a lifecycle-bound view component.
 */
package com.lanlatix.weparty.room.level

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.level.LevelManager

class LevelComp(override val lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        // Runs only after the base onCreate returns.
        LevelManager.initRoomLevelInfo()
    }
}
