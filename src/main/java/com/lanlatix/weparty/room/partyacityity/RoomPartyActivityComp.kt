/*
 * Shows party-activity content in a room. When loaded, it requests the room owner's activity
 * status and adds each successful result to the chat as a MY_ACTIVITY message. When a speed-up
 * config arrives, it shows a room level-up acceleration dialog, at most once per room per calendar
 * day. The per-room display times live in speedUpShowTimes. That map is read from
 * RoomPartyActivityLocalService as JSON in onCreate and written back each time the dialog is about
 * to show.
 */
package com.lanlatix.weparty.room.partyacityity

import android.text.format.DateUtils
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import applog.AppLog
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.module.operation.party.PartyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import applog.ConsoleLogger
import app.chat.message.Message2
import app.chat.message.MyActivityMsgContent
import resource.ResourceUtils
import androidx.core.net.toUri

class RoomPartyActivityComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    /**
     * This is resolved lazily and may be null, so every call on it uses ?. and does nothing when
     * no controller is available.
     */
    private val partyActivityViewModel by lazyNone { PartyModule.getPartyController(host) }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel>(factoryProducer = { RoomViewModelFactory() })
    private val welnoNiaViewModel by lazyNone { WelnoNiaModule.getWelnoNiaView(host) }
    /**
     * Maps a room id to the device time in epoch millis when the dialog was last shown for that
     * room; onCreate replaces this empty map.
     */
    private var speedUpShowTimes: HashMap<Long, Long> = HashMap()
    private val userDecorViewModel by lazyNone {
        ProfileModule.observeUserTags(host)
    }

    override fun onImmediateLoad() {
        // With no owner id, no status request is made.
        val ownerUid = RoomModule.getOwnerId() ?: return
        partyActivityViewModel?.requestStatus(ownerUid)
    }

    override fun onCreate() {
        super.onCreate()
        val json = RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap
        // A parse failure is logged, and it or a null result falls back to an empty map, so stored
        // data never blocks the component.
        speedUpShowTimes = try {
            gson.fromJson<HashMap<Long, Long>>(json, SpeedUpMapTypeToken().type)
        } catch (e: Exception) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_gson", "froJsonErrorNull, e:$e", null)
            null
        } ?: HashMap()
    }

    override fun onInitData() {
        // Only Success results add a message, one per emission; other results are ignored.
        partyActivityViewModel?.getStatusLiveData()?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                val info = result.data
                chatMessageViewModel.addMessages(
                    listOf(
                        Message2(MessageType.MY_ACTIVITY).apply {
                            content = MyActivityMsgContent(info)
                        }
                    )
                )
            }
        }
        welnoNiaViewModel?.configLiveData?.observe(viewLifecycleOwner) {
            showRoomSpeedUpDialog(it)
        }
    }

    internal fun showRoomSpeedUpDialog(decor: RoomGiftLevelUpSpeedUpDecor) {
        val currentRoomId = RoomModule.getRoomId()
        if (currentRoomId != null) {
            val lastTime = speedUpShowTimes[currentRoomId]
            // DateUtils.isToday uses the device's local day, so a dialog shown at 23:50 yesterday
            // does not block one today.
            if (lastTime != null && DateUtils.isToday(lastTime)) {
                //已经显示过了
                return
            }
        }
        val speedUpInfo = decor.speedupInfo
        // Both bounds must be positive and serverTimeTs must lie in the inclusive window. For
        // example, with begin 100 and end 200, a timestamp of 200 passes and 201 returns.
        if (speedUpInfo == null || speedUpInfo.speedupBegin <= 0 || speedUpInfo.speedupEnd <= 0
            || decor.serverTimeTs < speedUpInfo.speedupBegin || decor.serverTimeTs > speedUpInfo.speedupEnd
        ) {
            //不满足显示
            return
        }
        if (speedUpInfo.speedupTimes <= 0) {
            // 不存在倍率
            return
        }
        // The display is recorded before the dialog shows. With no room id nothing is stored, so
        // the daily limit does not apply.
        val roomId = RoomModule.getRoomId()
        if (roomId != null) {
            speedUpShowTimes[roomId] = System.currentTimeMillis()
            // The whole map is re-serialized on each display; a null JSON result is stored as an
            // empty string.
            RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap = speedUpShowTimes.toJson2() ?: ""
        }
        // The speed-up multiplier fills the description string.
        val factory = CommonDialog.createDialog(
            App.instance.ossService.getUrl("/big_img/party_activity/room_upgrade_speed_header_ic.png").toUri(),
            ResourceUtils.getString(R.string.room_level_acceleration),
            ResourceUtils.getString(R.string.room_level_acceleration_desc, speedUpInfo.speedupTimes),
            Gravity.CENTER,
            null, null, true, null, null, false, false, null, false, null, true,
            CommonThemeColor.WHITE.value,
            com.lanlatix.weparty.R.color.color_FFFF8811,
            null, 0, null, 0, 0, false, 0L
        )
        factory.show(fragmentManager)
    }

    /**
     * A TypeToken subclass keeps the generic HashMap<Long, Long> type so Gson can rebuild Long
     * keys from the JSON object's string keys.
     */
    class SpeedUpMapTypeToken : TypeToken<HashMap<Long, Long>>()
}
