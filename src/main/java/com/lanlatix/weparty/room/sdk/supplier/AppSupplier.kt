package com.lanlatix.weparty.room.sdk.supplier

import app.common.base.Result2
import app.deps.AppDependencies
import app.deps.RoomStatReporter
import com.lanlatix.frame.media.MediaEngine
import com.lanlatix.frame.media.stat.MediaChannelStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule

/**
 * What the room service takes from the app: the signed-in user, the application, the room stat
 * reporter and the app's media (RTC) engine.
 */
class AppSupplier : AppDependencies {
    override val userId: Long
        get() = AccountModule.uid

    override val appContext: App
        get() = App.instance

    override val navigator: RoomStatReporter = JoinChannelStat()

    override val mediaManager: MediaEngine
        get() = App.instance.mediaService
}

/**
 * A media channel join, reported as the media channel event's join step end with its channel and
 * result.
 */
private class JoinChannelStat : RoomStatReporter {
    override fun reportJoinChannel(channel: String, roomId: Long, durationMs: Long, result: Result2<*>) {
        MediaChannelStatEvent(MediaChannelStatEvent.Action.JOIN).also {
            it.channel.set(channel)
            it.step.set(MediaChannelStatEvent.STEP.END)
            it.result.set(if (result is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
        }.report()
    }
}
