package app.gift.listener

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

/**
 * 礼物事件监听器
 * 用于处理礼物面板中的各种事件
 */
interface GiftEventListener : FrameState {
    /**
     * 发送礼物
     * @param notify 发送通知信息
     */
    fun onGiftSent(notify: SendBackpackItemNotify)

    /**
     * 礼物页面加载完成
     * @param gifts 礼物列表
     * @param tab 标签页信息
     */
    fun onGiftPageLoaded(gifts: List<GiftInfo>, tab: GiftPageType?)

    /**
     * 礼物点击事件
     * @param gift 礼物信息
     */
    fun onFreeGiftInfoUpdated(gift: GiftInfo)

    /**
     * 礼物状态改变
     * @param notify 礼物通知信息
     */
    fun onGiftStatusChanged(notify: SendGiftNotify)

    /**
     * 新用户礼物事件
     * @param notify 新用户礼物通知信息
     */
    fun onNewUserGift(notify: NewUserGiftNotify)

    /**
     * 推送新用户首次送礼
     * @param notify 新用户首次送礼通知信息
     */
    fun onGiftPush(notify: NewerSendFirstGiftNotify)

    /**
     * 自定义礼物变化
     * @param notify 自定义礼物配置信息
     */
    fun onCustomGiftConfig(notify: CustomGiftConfig)
    /**
     * 幸运礼物抽奖结果
     * @param notify 抽奖信息
     */
    fun onLuckyGiftResult(notify: LuckyGiftLotteryNotify)

    /**
     * 房间限时礼物更新（只带本次更新的礼物）
     */
    fun notifyRoomLimitTimeGiftInfo(roomId: Long, gifts: List<RoomLimitTimeGiftData>) {}
}
