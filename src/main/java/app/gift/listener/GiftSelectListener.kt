package app.gift.listener

import com.lanlatix.weparty.module.gift.data.GiftInfo

/**
 * 礼物选择监听器
 */
interface GiftSelectListener {
    /**
     * 礼物被选中
     * @param gift 礼物信息
     */
    fun onGiftSelected(gift: GiftInfo)
}
