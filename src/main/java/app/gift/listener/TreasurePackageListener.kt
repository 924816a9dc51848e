package app.gift.listener

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo

/**
 * 宝箱红包监听器
 */
interface TreasurePackageListener : FrameState {

    /**
     * 宝箱红包列表加载完成
     */
    fun onTreasurePackagesLoaded(packageList: List<TreasurePackageInfo>)

    /**
     * 宝箱开启结果
     */
    fun onTreasureOpened(result: PacketGrabNotify)

    /**
     * 宝箱开奖结果
     */
    fun onPelriTia(notify: TreasureGiftGlobalNotify)
}
